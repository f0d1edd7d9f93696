/*
 * Records a return point for a back command in the plugin's shared map, keyed by player name. Each
 * teleport stores the position being left, for holders of the back permission. Each death stores
 * the death position, for holders of the on-death permission. A later entry overwrites the earlier
 * one.
 */
package me.velreren.bukkit.listeners;

import me.velreren.bukkit.Essentials;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class TeleportListener implements Listener {

    private Essentials plugin;
    public TeleportListener(Essentials essentials){
        plugin = essentials;
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent e){
        Player player = e.getPlayer();
        if (player.hasPermission("essentials.back")) {
            // During the teleport event the player is still at the origin, so getLocation gives
            // where they came from.
            plugin.teleportBack.put(player.getName(), player.getLocation());
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e){
        Player player = e.getEntity();
        if (player.hasPermission("essentials.back.ondeath")) {
            plugin.teleportBack.put(player.getName(), player.getLocation());
        }
    }
}
