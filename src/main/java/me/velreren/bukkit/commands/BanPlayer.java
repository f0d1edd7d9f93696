/*
 * Adds a ban entry to the banned-players YAML file and kicks the player if they are online. The
 * key is the name exactly as typed, with no nickname lookup, and the value is the remaining
 * arguments joined by spaces as the reason.
 */
package me.velreren.bukkit.commands;

import java.util.Arrays;

import me.velreren.bukkit.misc.MyConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BanPlayer implements CommandExecutor {
    private MyConfig bannedList;

    public BanPlayer(MyConfig bannedPlayers) {
        bannedList = bannedPlayers;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandUtil.permitted(sender, "essentials.ban")) { return false; }
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "usage: /ban <player> [reason]");
            return false;
        }
        // For "/ban Bo grief now" the key Bo gets the value "grief now"; saving right away keeps
        // the ban across restarts.
        bannedList.set(args[0], String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        bannedList.saveConfig();
        // An offline name is still banned; only an online match is kicked.
        Player bannedPlayer = Bukkit.getPlayer(args[0]);
        if (bannedPlayer != null) {
            bannedPlayer.kickPlayer("You Were Banned!");
        }
        sender.sendMessage(ChatColor.GREEN + "Banned " + args[0] + "!");
        return true;
    }
}
