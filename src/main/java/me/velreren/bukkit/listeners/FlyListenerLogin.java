/*
 * For players with the safe-login permission, 20 ticks after joining, moves the player onto the
 * first non-air block below them, set two blocks above that block. The search walks downward one
 * block at a time and stops at y 0.
 */
package me.velreren.bukkit.listeners;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class FlyListenerLogin implements Listener {
    private Essentials plugin;
    public FlyListenerLogin(Essentials essentials){
        plugin = essentials;
    }

    @EventHandler (priority = EventPriority.HIGHEST)
    public void onLoginWithFly(final PlayerJoinEvent e){
        if (e.getPlayer().hasPermission("essentials.fly.safelogin")) {
            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    Location floor = getBlockBelow(e.getPlayer().getLocation());
                    // Example: a player at y 80 above solid ground at y 63 gets a floor of 63 and
                    // is placed at y 65.
                    floor.setY(floor.getY() + 2f);
                    e.getPlayer().teleport(floor);
                }
            }, 20l);
        }
    }

    public Location getBlockBelow(Location loc){
        // Location.subtract changes the given location in place and returns it, so the caller's
        // object moves down too.
        Location locBelow = loc.subtract(0, 1, 0);
        // Recurses one block at a time through air until it reaches a non-air block or the
        // bottom of the world.
        if (locBelow.getBlock().getType() == Material.AIR && locBelow.getY() > 0){
            locBelow = getBlockBelow(locBelow);
        }
        return locBelow;
    }
}
