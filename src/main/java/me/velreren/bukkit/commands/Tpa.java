/*
 * Creates a teleport request from the sender to a named player, resolving the target through the
 * shared nickname map first and then by name. The request is stored in the shared map under the
 * target's name with the sender's name as its value; TpAccept and TpaDeny read that entry. A
 * delayed task clears the entry after 1000 ticks. Each target holds only one pending request at a
 * time.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpa implements CommandExecutor {
    private Essentials plugin;

    public Tpa(Essentials essentials){
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (player.hasPermission("essentials.tpa")) {
            if (args.length == 1) {
                Player tpaPlayer;
                if (plugin.takenNicks.containsKey(args[0])) {
                    tpaPlayer = Bukkit.getPlayer(plugin.takenNicks.get(args[0]));
                } else {
                    tpaPlayer = Bukkit.getPlayer(args[0]);
                }
                if (tpaPlayer == null) {
                    player.sendMessage(ChatColor.RED + "Cannot find player!");
                    return false;
                }
                // Put replaces any earlier request for this target, so a new /tpa to the same
                // player drops the older requester.
                plugin.teleportRequest.put(tpaPlayer.getName(), player.getName());
                // The names are copied into final locals so the anonymous task below can capture
                // them.
                final String tpaPlayerName = tpaPlayer.getName();
                final String requester = player.getName();
                player.sendMessage(ChatColor.YELLOW + "Requested teleport to " + tpaPlayer.getName());
                tpaPlayer.sendMessage(ChatColor.YELLOW + player.getName() + " has requested to teleport to you!");
                tpaPlayer.sendMessage(ChatColor.YELLOW + "use /tpaccept or /tpadeny");
                // Expire the request after a delay
                Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                    @Override
                    public void run() {
                        // 1000 ticks is 50 seconds at 20 ticks per second. A newer request from
                        // someone else is kept.
                        if (requester.equals(plugin.teleportRequest.get(tpaPlayerName))) {
                            // Example: A asks B at tick 0 and C asks B at tick 500. A's task at
                            // tick 1000 finds C stored and leaves it. C's task at tick 1500
                            // removes C's request if it is still pending.
                            plugin.teleportRequest.remove(tpaPlayerName);
                        }
                    }
                }, 1000L);
                return true;
            } else {
                player.sendMessage(ChatColor.RED + "usage: /tpa <player>");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You do not have permission to teleport!");
        }
        return false;
    }
}
