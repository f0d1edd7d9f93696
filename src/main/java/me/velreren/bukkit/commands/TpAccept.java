/*
 * Accepts a pending teleport request. The plugin's shared request map is keyed by the name of the
 * player who was asked and holds the requester's name, as Tpa stores it. On accept, the requester
 * moves to the accepting player's current location and the entry is removed. The entry is also
 * dropped when the requester can't be found online, so a stale request is cleared after one
 * attempt.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpAccept implements CommandExecutor {
    private Essentials plugin;
    public TpAccept(Essentials essentials){
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (player.hasPermission("essentials.tpaccept")) {
            if (plugin.teleportRequest.containsKey(player.getName())) {
                Player teleportToPlayer = Bukkit.getPlayer(plugin.teleportRequest.get(player.getName()));
                // Bukkit.getPlayer returns null for a name with no online player, so the null
                // check covers a requester who logged off.
                if (teleportToPlayer != null && teleportToPlayer.isOnline()) {
                    plugin.teleportRequest.remove(player.getName());
                    // The requester travels to the acceptor, not the other way round.
                    teleportToPlayer.teleport(player.getLocation());
                    player.sendMessage(ChatColor.GREEN + "Teleporting!");
                    teleportToPlayer.sendMessage(ChatColor.GREEN + "Request accepted!");
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "Player is offline!");
                    plugin.teleportRequest.remove(player.getName());
                }
            } else {
                player.sendMessage(ChatColor.RED + "You do not have any teleport requests!");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You do not have permission to accept a teleport request!");
        }
        return false;
    }
}
