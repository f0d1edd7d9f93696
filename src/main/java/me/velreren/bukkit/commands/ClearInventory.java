/*
 * Empties the inventory of the sender or of a named player, resolving nicknames through
 * takenNicks. Naming someone else needs essentials.clearinventory.others, and the confirmation
 * reaches both sides through CommandUtil.tell.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearInventory implements CommandExecutor {
    private Essentials plugin;

    public ClearInventory(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player clearPlayer = CommandUtil.getTarget(sender, args, "essentials.clearinventory", plugin.takenNicks);
        if (clearPlayer == null) {
            return false;
        }
        clearPlayer.getInventory().clear();
        CommandUtil.tell(sender, clearPlayer, ChatColor.GREEN + "Cleared the inventory of " + clearPlayer.getName() + "!");
        return true;
    }
}
