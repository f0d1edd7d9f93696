/*
 * Fills the hunger bar of the sender or of a named player to 20, the full food level.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor {
    private Essentials plugin;

    public Feed(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player feedPlayer = CommandUtil.getTarget(sender, args, "essentials.feed", plugin.takenNicks);
        // Order matters: coolingDown also starts the cooldown, so it runs only after the target
        // has resolved and a rejected target never starts one; the wait belongs to the sender
        // through plugin.feedCooldown.
        if (feedPlayer == null || CommandUtil.coolingDown(plugin, plugin.feedCooldown, sender, "essentials.feed")) {
            return false;
        }
        feedPlayer.setFoodLevel(20);
        CommandUtil.tell(sender, feedPlayer, ChatColor.GREEN + feedPlayer.getName() + " has been fed!");
        return true;
    }
}
