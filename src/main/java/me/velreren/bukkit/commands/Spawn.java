/*
 * Teleports the sender to the spawn location of the sender's own world, or, with an extra
 * permission, sends a named player there instead. The target is resolved through the shared
 * nickname map first and then by name. The command returns false for non-player senders, missing
 * permissions, unknown targets and more than one argument; every case except the first also sends
 * a red message.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {
    private Essentials plugin;

    public Spawn(Essentials essentials){
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (player.hasPermission("essentials.spawn")) {
            // With no argument, only the base permission is needed and the sender moves
            // themselves.
            if (args.length == 0) {
                player.teleport(player.getWorld().getSpawnLocation());
                player.sendMessage(ChatColor.YELLOW + "You teleported to the world spawn!");
                return true;
            } else if (args.length == 1) {
                if (player.hasPermission("essentials.spawn.others")) {
                    Player targetPlayer;
                    if (plugin.takenNicks.containsKey(args[0])) {
                        targetPlayer = Bukkit.getPlayer(plugin.takenNicks.get(args[0]));
                    } else {
                        targetPlayer = Bukkit.getPlayer(args[0]);
                    }
                    if (targetPlayer == null) {
                        player.sendMessage(ChatColor.RED + "Cannot find player!");
                        return false;
                    }
                    // The spawn used belongs to the sender's world, not the target's, so a target
                    // in another world is moved into the sender's world.
                    targetPlayer.teleport(player.getWorld().getSpawnLocation());
                    targetPlayer.sendMessage(ChatColor.YELLOW + "Teleported to world spawn!");
                    player.sendMessage(ChatColor.YELLOW + "You teleported " +
                            targetPlayer.getName() + " to the world spawn!");
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You do not have permisson to spawn others");
                }
            } else {
                player.sendMessage(ChatColor.RED + "usage: /spawn <player>");
            }
        } else {
            player.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
        }
        return false;
    }
}
