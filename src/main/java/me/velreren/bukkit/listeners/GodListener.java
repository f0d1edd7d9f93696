/*
 * Cancels entity-versus-entity damage to any entity whose name is in the god-mode list unless the
 * damager is also listed. The list belongs to the caller and is read on every event, so changes
 * made elsewhere apply at once.
 */
package me.velreren.bukkit.listeners;

import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class GodListener implements Listener {
    private ArrayList<String> inGodMode;

    public GodListener(ArrayList<String> inGodMode){
        this.inGodMode = inGodMode;
    }

    @EventHandler
    public void onGodDamage(EntityDamageByEntityEvent e){
        if (inGodMode.contains(e.getEntity().getName())) {
            // Damage between two god-mode entities is not cancelled.
            if (!inGodMode.contains(e.getDamager().getName())) {
                e.setCancelled(true);
            } else if (e.getDamager().hasPermission("essentials.god.pvp")){
                return;
            }
        }

    }
}
