// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Keeps no amount, and enchantments are keyed by plain name.
 */
public class ItemStack {
    private final Material type;
    private short durability;
    private final Map<String, Integer> enchantments = new HashMap<String, Integer>();

    public ItemStack(Material type) { this.type = type; }

    public short getDurability() { return durability; }

    public void setDurability(short durability) { this.durability = durability; }

    public Map<String, Integer> getEnchantments() { return enchantments; }

    public String toString() { return type + " damage " + durability + (enchantments.isEmpty() ? "" : " enchanted"); }
}
