/*
 * Sets the sender's display name to a new nickname and records it in plugin.takenNicks, a map from
 * nickname to real name that other commands use to find targets. The player's previous nickname is
 * released in the same step so others can take it.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Nick implements CommandExecutor {
    private Essentials plugin;

    public Nick(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.nick")) { return false; }
        if (args.length != 1) {
            player.sendMessage(ChatColor.RED + "usage: /nick <nickname>");
            return false;
        }
        // A nickname is refused if another player already holds it or if it matches an online
        // player's name, so "Al" cannot be taken while Al is online.
        if (plugin.takenNicks.containsKey(args[0]) || Bukkit.getPlayer(args[0]) != null) {
            player.sendMessage(ChatColor.RED + "That nickname is taken!");
            return false;
        }
        // The key removed is the current display name, which is the old nickname: after "/nick Cy"
        // then "/nick Di", Cy is freed and Di maps to the sender.
        plugin.takenNicks.remove(player.getDisplayName());
        plugin.takenNicks.put(args[0], player.getName());
        player.setDisplayName(args[0]);
        player.sendMessage(ChatColor.GREEN + "Your nickname is now " + args[0]);
        return true;
    }
}
