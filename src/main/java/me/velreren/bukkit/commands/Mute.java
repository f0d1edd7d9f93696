/*
 * Toggles whether a player is muted by adding or removing their real name in plugin.mutedPlayers.
 * Any sender with essentials.mute may use it, the console included, and the target may be named by
 * nickname.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mute implements CommandExecutor {
    private Essentials plugin;

    public Mute(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandUtil.permitted(sender, "essentials.mute")) { return false; }
        // Exactly one argument is accepted; no arguments or extra words both print usage.
        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "usage: /mute <player>");
            return false;
        }
        Player mutePlayer = CommandUtil.findPlayer(sender, plugin.takenNicks, args[0]);
        if (mutePlayer == null) {
            return false;
        }
        // remove returns true when the name was listed, so a second /mute on the same player
        // unmutes them; the add runs only when the name was absent, which keeps one entry per
        // player.
        boolean muted = !plugin.mutedPlayers.remove(mutePlayer.getName());
        if (muted) {
            plugin.mutedPlayers.add(mutePlayer.getName());
        }
        // tell informs both the affected player and the sender.
        CommandUtil.tell(sender, mutePlayer, ChatColor.YELLOW + mutePlayer.getName() + (muted ? " is now muted!" : " is no longer muted!"));
        return true;
    }
}
