/*
 * Maintains the plugin's shared AFK maps around join and quit. 200 ticks after a join, the
 * location read at join time is stored in the AFK check map if the player is still online. On
 * quit, the name is removed from both the check map and the AFK player collection.
 */
package me.velreren.bukkit.listeners;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AfkUtil implements Listener {
    private Essentials plugin;

    public AfkUtil(Essentials essentials){
        plugin = essentials;
    }

    @EventHandler
    public void onJoinAfkQueue(PlayerJoinEvent e){
        Player player = e.getPlayer();
        final String playerName = player.getName();
        final Location playerLoc = player.getLocation();
        Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
            @Override
            public void run() {
                // A player who quits within the 200 ticks is skipped, so the quit handler's
                // removal is not undone by a late insert.
                if (Bukkit.getPlayer(playerName) != null) {
                    plugin.afkCheck.put(playerName, playerLoc);
                }
            }
        }, 200l);
    }

    @EventHandler
    public void onQuitAfkQueue(PlayerQuitEvent e){
        plugin.afkCheck.remove(e.getPlayer().getName());
        plugin.afkPlayers.remove(e.getPlayer().getName());
    }

}
