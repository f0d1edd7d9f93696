/*
 * Sets the game mode of the sender or of a named player. The mode comes first and the optional
 * player second, so args are shifted by one before getTarget, and names resolve without nicknames.
 */
package me.velreren.bukkit.commands;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {
    /**
     * The order matches the numeric shortcuts, index 0 to 3, and each entry is a valid GameMode
     * constant name for valueOf.
     */
    private static final String[] MODES = {"SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR"};

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String mode = args.length == 0 ? "" : args[0].toUpperCase();
        // Only a single digit from 0 to 3 is translated: "1" becomes CREATIVE, while "7" stays
        // "7", fails the list check and prints usage.
        if (mode.matches("[0-3]")) {
            mode = MODES[Integer.parseInt(mode)];
        }
        if (!Arrays.asList(MODES).contains(mode)) {
            sender.sendMessage(ChatColor.RED + "usage: /gamemode <mode> [player]");
            return false;
        }
        // Reaching here means args has at least one element, so copyOfRange(args, 1, length) is a
        // valid slice that may be empty.
        Player modePlayer = CommandUtil.getTarget(sender, Arrays.copyOfRange(args, 1, args.length), "essentials.gamemode", Collections.<String, String>emptyMap());
        if (modePlayer == null) {
            return false;
        }
        modePlayer.setGameMode(GameMode.valueOf(mode));
        CommandUtil.tell(sender, modePlayer, ChatColor.GREEN + "Game mode of " + modePlayer.getName() + " set to " + mode + "!");
        return true;
    }
}
