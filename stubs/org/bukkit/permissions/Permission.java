// Stand-in for the Bukkit server API.
package org.bukkit.permissions;

public class Permission {
    public Permission(String name) {}
}
