// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<Entity>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Spawn is fixed here, while Bukkit returns the world's stored spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<Entity>(entities);
        all.addAll(Bukkit.getOnlinePlayers());
        return all;
    }
}
