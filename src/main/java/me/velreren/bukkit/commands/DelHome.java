/*
 * Deletes the saved home of the sender or of a named player, with nickname lookup and the
 * essentials.delhome and .others permissions from getTarget. homeLocationsMap is what the home
 * command reads, so removing the entry there takes effect at once, and the YAML entry is cleared
 * as well.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;
import me.velreren.bukkit.misc.MyConfig;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DelHome implements CommandExecutor {
    private Essentials plugin;
    private MyConfig homeLocations;

    public DelHome(Essentials essentials, MyConfig homeLocations) {
        plugin = essentials;
        this.homeLocations = homeLocations;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player homePlayer = CommandUtil.getTarget(sender, args, "essentials.delhome", plugin.takenNicks);
        if (homePlayer == null) {
            return false;
        }
        // remove returns null when there was no home, which doubles as the existence check, so
        // nothing is written to the file in that case.
        if (plugin.homeLocationsMap.remove(homePlayer.getName()) == null) {
            sender.sendMessage(ChatColor.RED + homePlayer.getName() + " has no home!");
            return false;
        }
        // onDisable writes only the homes in the map, so the key is dropped from the file here.
        homeLocations.set(homePlayer.getName(), null);
        sender.sendMessage(ChatColor.GREEN + "Home deleted for " + homePlayer.getName() + "!");
        return true;
    }
}
