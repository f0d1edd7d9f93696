// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
    public final List<String> messages = new ArrayList<String>();
    public final Set<String> permissions = new HashSet<String>();
    public boolean op;
    private String displayName;
    private double health = 20;
    private int foodLevel = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying, workbench;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(name, location);
        displayName = name;
    }

    public void sendMessage(String message) {
        message = message.replaceAll("\u00a7.", "");
        messages.add(message);
        System.out.println("[" + getName() + "] " + message);
    }

    public boolean hasPermission(String node) { return op || permissions.contains(node); }

    public boolean isOp() { return op; }

    public boolean isOnline() { return Bukkit.getPlayer(getName()) == this; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    /**
     * The teleport event's cancel flag is ignored here. Bukkit's teleport returns whether the move
     * happened.
     */
    public void teleport(Location to) {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerTeleportEvent(this));
        location = to.clone();
    }

    public void kickPlayer(String message) {
        System.out.println(getName() + " was kicked: " + message);
        Bukkit.getServer().quit(this);
    }

    public double getHealth() { return health; }

    public double getMaxHealth() { return 20; }

    /**
     * At or below zero this fires the death event and respawns the player at once at spawn with
     * full health, while Bukkit rejects values outside zero to max health.
     */
    public void setHealth(double health) {
        this.health = health;
        if (health <= 0) {
            Bukkit.getServer().getPluginManager().callEvent(new PlayerDeathEvent(this));
            this.health = getMaxHealth();
            location = getWorld().getSpawnLocation();
        }
    }

    public void setFoodLevel(int level) { foodLevel = level; }

    public void setGameMode(GameMode mode) { gameMode = mode; }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean flight) { allowFlight = flight; }

    public void setFlying(boolean value) { flying = value; }

    public PlayerInventory getInventory() { return inventory; }

    public void openWorkbench(Location location, boolean force) { workbench = true; }

    public String toString() {
        return displayName + " at " + location + ", health " + health + ", food " + foodLevel + ", " + gameMode
                + ", flight " + allowFlight + (flying ? " flying" : "") + ", hand " + inventory.getItemInMainHand()
                + ", worn " + inventory.armor + (workbench ? ", workbench open" : "");
    }
}
