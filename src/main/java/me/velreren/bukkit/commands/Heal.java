/*
 * Restores the sender or a named player to maximum health and a food level of 20. It keeps its own
 * cooldown list, plugin.healCooldown, separate from feeding, and healing another player needs
 * essentials.heal.others.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {
    private Essentials plugin;

    public Heal(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player healPlayer = CommandUtil.getTarget(sender, args, "essentials.heal", plugin.takenNicks);
        // The cooldown is checked after the target lookup, so a failed lookup does not start the
        // sender's 1200-tick wait.
        if (healPlayer == null || CommandUtil.coolingDown(plugin, plugin.healCooldown, sender, "essentials.heal")) {
            return false;
        }
        healPlayer.setHealth(healPlayer.getMaxHealth());
        healPlayer.setFoodLevel(20);
        CommandUtil.tell(sender, healPlayer, ChatColor.GREEN + healPlayer.getName() + " has been healed!");
        return true;
    }
}
