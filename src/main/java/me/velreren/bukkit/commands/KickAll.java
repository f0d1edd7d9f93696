/*
 * Kicks every online player except the sender, using the joined arguments as the kick reason, or a
 * default text when there are none.
 */
package me.velreren.bukkit.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickAll implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandUtil.permitted(sender, "essentials.kickall")) { return false; }
        for (Player player : Bukkit.getOnlinePlayers()) {
            // A console sender matches no player, so from the console every player is kicked.
            if (player != sender) {
                player.kickPlayer(args.length > 0 ? String.join(" ", args) : "Everyone was kicked!");
            }
        }
        sender.sendMessage(ChatColor.GREEN + "Kicked every other player!");
        return true;
    }
}
