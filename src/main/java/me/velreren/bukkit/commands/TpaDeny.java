/*
 * Rejects the pending teleport request stored for the sender in the shared request map, notifying
 * the requester if online. The entry is removed in either case. Non-player senders get false with
 * no message; a sender without a request or without the permission gets a red message and false.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaDeny implements CommandExecutor {
    private Essentials plugin;

    public TpaDeny(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Player player = ((Player) sender);
        if (player.hasPermission("essentials.tpdeny")) {
            if (plugin.teleportRequest.containsKey(player.getName())) {
                Player requestingPlayer = Bukkit.getPlayer(plugin.teleportRequest.get(player.getName()));
                // The requester may have logged off since asking; the entry is still cleared
                // below, so a denial succeeds whenever a request exists.
                if (requestingPlayer != null) {
                    requestingPlayer.sendMessage(ChatColor.RED + player.getName() + " has denied your request!");
                }
                player.sendMessage(ChatColor.RED + "Request denied!");
                plugin.teleportRequest.remove(player.getName());
                return true;
            }
            player.sendMessage(ChatColor.RED + "You have no tpa requests!");
            return false;
        }
        player.sendMessage(ChatColor.RED + "You do not have permission to use that command!");
        return false;
    }
}
