/*
 * Deletes every non-player entity in the sender's world within a given radius of the sender and
 * reports how many were removed.
 */
package me.velreren.bukkit.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Remove implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.remove")) { return false; }
        // The pattern accepts only plain non-negative numbers such as 10 or 2.5; "x", "-3" or
        // "1e3" print usage, so parseDouble below cannot throw.
        if (args.length != 1 || !args[0].matches("\\d+(\\.\\d+)?")) {
            player.sendMessage(ChatColor.RED + "usage: /remove <radius>");
            return false;
        }
        int removed = 0;
        for (Entity entity : player.getWorld().getEntities()) {
            // Players are always kept. With radius 10, an entity 3 blocks from the sender is
            // removed and one 50 blocks away is not; the radius is parsed again for each entity.
            if (!(entity instanceof Player) && entity.getLocation().distance(player.getLocation()) <= Double.parseDouble(args[0])) {
                entity.remove();
                removed++;
            }
        }
        player.sendMessage(ChatColor.GREEN + "Removed " + removed + " entities!");
        return true;
    }
}
