// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
    public ItemStack hand;
    public final List<ItemStack> armor = new ArrayList<ItemStack>();

    /**
     * An empty hand gives null here, where Bukkit gives an air item.
     */
    public ItemStack getItemInMainHand() { return hand; }

    public ItemStack[] getArmorContents() { return armor.toArray(new ItemStack[0]); }

    public ItemStack[] getContents() {
        List<ItemStack> all = new ArrayList<ItemStack>(armor);
        all.add(hand);
        return all.toArray(new ItemStack[0]);
    }

    public void clear() {
        hand = null;
        armor.clear();
    }
}
