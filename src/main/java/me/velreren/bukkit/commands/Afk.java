/*
 * Toggles a player's away status from the /afk command and announces every change to the whole
 * server. The target comes from CommandUtil.getTarget, so naming another player needs the .others
 * permission. The state lives in the plugin's shared afkPlayers map, keyed by real name.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Afk implements CommandExecutor {
    private Essentials plugin;

    public Afk(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player afkPlayer = CommandUtil.getTarget(sender, args, "essentials.afk", plugin.takenNicks);
        if (afkPlayer == null) {
            return false;
        }
        // Map.remove returns the old value, so one call both tests and clears the entry; a
        // non-null result means the player was marked and is now unmarked.
        if (plugin.afkPlayers.remove(afkPlayer.getName()) != null) {
            Bukkit.broadcastMessage(ChatColor.YELLOW + afkPlayer.getName() + " is no longer afk");
        } else {
            // A newly marked player gets the value false; this toggle reads only whether the key
            // is present.
            plugin.afkPlayers.put(afkPlayer.getName(), false);
            Bukkit.broadcastMessage(ChatColor.YELLOW + afkPlayer.getName() + " is now afk");
        }
        return true;
    }
}
