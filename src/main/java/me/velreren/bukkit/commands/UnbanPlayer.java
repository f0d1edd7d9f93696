/*
 * Removes a name from the banned-players YAML file and saves the file at once. The name must match
 * the key exactly as it was banned.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.misc.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UnbanPlayer implements CommandExecutor {
    private MyConfig bannedList;

    public UnbanPlayer(MyConfig bannedPlayers) {
        bannedList = bannedPlayers;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandUtil.permitted(sender, "essentials.unban")) { return false; }
        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "usage: /unban <player>");
            return false;
        }
        // Checked first, so an unknown name gets a message and the file is left untouched.
        if (!bannedList.contains(args[0])) {
            sender.sendMessage(ChatColor.RED + args[0] + " is not banned!");
            return false;
        }
        // Setting a path to null deletes that key from a Bukkit YamlConfiguration.
        bannedList.set(args[0], null);
        bannedList.saveConfig();
        sender.sendMessage(ChatColor.GREEN + "Unbanned " + args[0] + "!");
        return true;
    }
}
