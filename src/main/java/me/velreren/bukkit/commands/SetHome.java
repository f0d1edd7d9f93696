/*
 * Stores a home location for the sender or for a named player, with nickname lookup. The location
 * is always the sender's current position, so "/sethome Bo" puts Bo's home where the sender
 * stands.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;
import me.velreren.bukkit.misc.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHome implements CommandExecutor {
    private Essentials plugin;

    public SetHome(Essentials essentials, MyConfig homeLocations) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player homePlayer = CommandUtil.getTarget(sender, args, "essentials.sethome", plugin.takenNicks);
        if (homePlayer == null) {
            return false;
        }
        // getTarget returns null for non-player senders, so sender is a Player by this point; only
        // the in-memory map changes here.
        plugin.homeLocationsMap.put(homePlayer.getName(), ((Player) sender).getLocation());
        sender.sendMessage(ChatColor.GREEN + "Home set for " + homePlayer.getName() + "!");
        return true;
    }
}
