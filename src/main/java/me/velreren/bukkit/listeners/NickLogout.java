/*
 * Keeps the shared nickname map, keyed by nickname with the owner's real name as its value, in
 * step with logins and logouts. On quit, the leaving player's current display name is removed as a
 * key. When a player whose real name matches a taken nickname connects, the nickname's owner is
 * told to pick another and has their display name reset to their real name, which frees the
 * nickname.
 */
package me.velreren.bukkit.listeners;

import me.velreren.bukkit.Essentials;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class NickLogout implements Listener {
    private Essentials plugin;

    public NickLogout(Essentials essentials){
        plugin = essentials;
    }

    @EventHandler
    public void onLogout(PlayerQuitEvent e){
        if (plugin.takenNicks.containsKey(e.getPlayer().getDisplayName())){
            plugin.takenNicks.remove(e.getPlayer().getDisplayName());
        }
    }

    @EventHandler
    public void ifInsideHasName(AsyncPlayerPreLoginEvent e){
        if (plugin.takenNicks.containsKey(e.getName())){
            Player faker = Bukkit.getPlayer(plugin.takenNicks.get(e.getName()));
            faker.sendMessage(ChatColor.RED + "Please Choose Another Nickname!");
            // The map value is the owner's real name, so this restores it as their display name.
            faker.setDisplayName(plugin.takenNicks.get(e.getName()));
            plugin.takenNicks.remove(e.getName());
        }
    }
}
