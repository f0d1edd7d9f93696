// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Bukkit's Entity is an interface; this stub is a plain class holding a name and a location.
 */
public class Entity implements CommandSender {
    private final String name;
    protected Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() { return name; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public void remove() { getWorld().entities.remove(this); }

    public void sendMessage(String message) {}

    public boolean hasPermission(String node) { return false; }
}
