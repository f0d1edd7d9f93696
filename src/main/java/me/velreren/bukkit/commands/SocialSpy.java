/*
 * Handles the spy command. A player with the spy permission names one target, given either as a
 * nickname found in the plugin's shared nickname map or as a name the server resolves directly.
 * The target's name is then stored as a key in the plugin's shared spy map, with the spying
 * player's name as its value. Only players can run it; any other sender gets false with no
 * message.
 */
package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SocialSpy implements CommandExecutor {
    private Essentials plugin;
    public SocialSpy(Essentials essentials){
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player spyingPlayer = ((Player) sender);
        if (spyingPlayer.hasPermission("essentials.socialspy")) {
            if (args.length == 1) {
                Player spyOnPlayer;
                // A nickname entry is checked first, so a nickname equal to another player's real
                // name resolves to the nickname's owner.
                if (plugin.takenNicks.containsKey(args[0])) {
                    spyOnPlayer = Bukkit.getPlayer(plugin.takenNicks.get(args[0]));
                } else {
                    spyOnPlayer = Bukkit.getPlayer(args[0]);
                }
                if (spyOnPlayer == null) {
                    spyingPlayer.sendMessage(ChatColor.RED + "Cannot find player!");
                    return false;
                }
                // The map is keyed by target name, so a later spy on the same target replaces the
                // earlier spier.
                plugin.socialSpyList.put(spyOnPlayer.getName(), spyingPlayer.getName());
                spyingPlayer.sendMessage(ChatColor.GREEN + "Spying on (Player's Real Name): " + spyOnPlayer.getName());
                return true;
            } else {
                spyingPlayer.sendMessage(ChatColor.RED + "usage: /socialspy <player>");
            }
        } else {
            spyingPlayer.sendMessage(ChatColor.RED + "You dont have permission to spy!");
        }
        return false;
    }
}
