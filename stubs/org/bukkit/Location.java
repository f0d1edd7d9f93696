// Stand-in for the Bukkit server API.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public void setY(double y) { this.y = y; }

    public Location subtract(double x, double y, double z) {
        this.x -= x;
        this.y -= y;
        this.z -= z;
        return this;
    }

    public double distance(Location o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }

    /**
     * The block here depends on height alone: stone below 64, and air at or above it.
     */
    public Block getBlock() { return new Block(y < 64 ? Material.STONE : Material.AIR); }

    public Location clone() { return new Location(world, x, y, z); }

    public String toString() { return world.getName() + " " + x + " " + y + " " + z; }
}
