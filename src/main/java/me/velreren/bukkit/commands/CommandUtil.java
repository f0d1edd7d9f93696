/*
 * Shared helpers that the command executors call for permission checks, target lookup, two-sided
 * replies and per-command cooldowns. Each helper that refuses sends its own red message, so
 * callers only need to return false. Nicknames are resolved through a map from nickname to real
 * name.
 */
package me.velreren.bukkit.commands;

import java.util.List;
import java.util.Map;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandUtil {
    /**
     * Tries the name as a nickname first: with takenNicks {Di=Al}, "Di" resolves to Al, while a
     * name with no entry goes to Bukkit.getPlayer unchanged.
     */
    static Player findPlayer(CommandSender sender, Map<String, String> takenNicks, String name) {
        Player player = Bukkit.getPlayer(takenNicks.containsKey(name) ? takenNicks.get(name) : name);
        if (player == null) {
            sender.sendMessage(ChatColor.RED + "Cannot find player!");
        }
        return player;
    }

    static boolean permitted(CommandSender sender, String permission) {
        if (!sender.hasPermission(permission)) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command!");
            return false;
        }
        return true;
    }

    // The sender, or the player that a [player] argument names; null after telling the sender why.
    static Player getTarget(CommandSender sender, String[] args, String permission, Map<String, String> takenNicks) {
        // The checks short-circuit in order: a non-player sender gets null with no message, then
        // the base permission is checked, then .others only if a name was given, so "/feed Bo"
        // needs both essentials.feed and essentials.feed.others.
        if (!(sender instanceof Player) || !permitted(sender, permission) || args.length > 0 && !permitted(sender, permission + ".others")) {
            return null;
        }
        return args.length == 0 ? (Player) sender : findPlayer(sender, takenNicks, args[0]);
    }

    /**
     * Sends once to the target and once more to the sender only when they are different objects,
     * so a self-targeted command prints one line.
     */
    static void tell(CommandSender sender, Player target, String message) {
        target.sendMessage(message);
        if (target != sender) {
            sender.sendMessage(message);
        }
    }

    /**
     * Returns true, meaning refuse, while the sender is still listed. Otherwise it lets the
     * command run and, unless the sender has <permission>.cooldown.bypass, lists them for 1200
     * ticks, a minute at 20 ticks per second. The list is keyed by sender name, not target, and
     * the contains check keeps a name from being added twice.
     */
    static boolean coolingDown(Essentials plugin, final List<String> cooldown, CommandSender sender, String permission) {
        if (cooldown.contains(sender.getName())) {
            sender.sendMessage(ChatColor.RED + "You must wait before you do that again!");
            return true;
        }
        if (!sender.hasPermission(permission + ".cooldown.bypass")) {
            final String name = sender.getName();
            cooldown.add(name);
            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    cooldown.remove(name);
                }
            }, 1200L);
        }
        return false;
    }
}
