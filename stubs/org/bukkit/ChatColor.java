// Stand-in for the Bukkit server API.
package org.bukkit;

/**
 * Only three colours here; Bukkit defines all sixteen plus formatting codes.
 */
public enum ChatColor {
    GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) { this.code = code; }

    public String toString() { return "\u00a7" + code; }
}
