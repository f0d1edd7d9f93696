/*
 * Resets the durability of the item in the main hand, of all armor, or of the whole inventory.
 * Each scope needs its own permission, and enchanted items also need essentials.repair.enchanted.
 */
package me.velreren.bukkit.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Repair implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        PlayerInventory inventory = player.getInventory();
        // The optional word becomes a permission suffix: no argument gives "", "armor" gives
        // ".armor" and "all" gives ".all", which is appended to essentials.repair.
        String part = args.length == 0 ? "" : "." + args[0];
        // The leading empty alternative lets the no-argument case through; matching is
        // case-sensitive, so "ARMOR" prints usage.
        if (!part.matches("|\\.armor|\\.all")) {
            player.sendMessage(ChatColor.RED + "usage: /repair [armor|all]");
            return false;
        }
        if (!CommandUtil.permitted(player, "essentials.repair" + part)) { return false; }
        ItemStack[] items = {inventory.getItemInMainHand()};
        if (!part.isEmpty()) {
            // Any non-empty part here is either .armor or .all, since the pattern allowed nothing
            // else.
            items = part.equals(".armor") ? inventory.getArmorContents() : inventory.getContents();
        }
        for (ItemStack item : items) {
            // An enchanted item without that permission is skipped with one message per item,
            // while the others are still repaired and the final confirmation is sent regardless.
            if (item != null && !item.getEnchantments().isEmpty() && !player.hasPermission("essentials.repair.enchanted")) {
                player.sendMessage(ChatColor.RED + "You do not have permission to repair enchanted items!");
            } else if (item != null) {
                // Durability 0 means undamaged; null slots in the armor or inventory arrays are
                // skipped.
                item.setDurability((short) 0);
            }
        }
        player.sendMessage(ChatColor.GREEN + "Repaired!");
        return true;
    }
}
