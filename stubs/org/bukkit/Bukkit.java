// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Entity is an interface; this stub is a concrete class.
 */
public final class Bukkit {
    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }

    public static Server getServer() { return server; }

    public static BukkitScheduler getScheduler() { return server.scheduler; }

    /**
     * Matches only the exact name with case ignored, whereas Bukkit also finds an online player by
     * a name prefix.
     */
    public static Player getPlayer(String name) { return server.online.get(name.toLowerCase()); }

    public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }

    public static Collection<Player> getOnlinePlayers() { return new ArrayList<Player>(server.online.values()); }

    public static void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
    }
}
