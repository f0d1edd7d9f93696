/*
 * Teleports a player to the location stored for them in the plugin's teleportBack map under their
 * real name. Only players may use it, and only with essentials.back; console senders get false
 * without a message.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Back implements CommandExecutor {
    private Essentials plugin;

    public Back(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.back")) { return false; }
        // Checked first so that the get below has an entry for this player; without one the
        // command fails with a message instead of teleporting.
        if (!plugin.teleportBack.containsKey(player.getName())) {
            player.sendMessage(ChatColor.RED + "You have nowhere to go back to!");
            return false;
        }
        player.teleport(plugin.teleportBack.get(player.getName()));
        player.sendMessage(ChatColor.GREEN + "Teleported back!");
        return true;
    }
}
