/*
 * Teleports a player to the home stored under their real name in the plugin's homeLocationsMap.
 * There is no form that targets another player, and console senders get false.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Home implements CommandExecutor {
    private Essentials plugin;

    public Home(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.home")) { return false; }
        // Guarantees the get below finds a location; a player without a home gets a message and
        // false.
        if (!plugin.homeLocationsMap.containsKey(player.getName())) {
            player.sendMessage(ChatColor.RED + "You do not have a home!");
            return false;
        }
        player.teleport(plugin.homeLocationsMap.get(player.getName()));
        player.sendMessage(ChatColor.GREEN + "Welcome home!");
        return true;
    }
}
