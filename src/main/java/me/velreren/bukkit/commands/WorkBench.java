/*
 * Opens a crafting table screen for a player who has essentials.workbench.
 */
package me.velreren.bukkit.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorkBench implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.workbench")) { return false; }
        // A null location uses the player's own position, and true forces the screen open even
        // when no table block is there.
        player.openWorkbench(null, true);
        return true;
    }
}
