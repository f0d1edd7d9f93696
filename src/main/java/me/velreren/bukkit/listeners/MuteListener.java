/*
 * Cancels chat from players whose real name is in the muted list given to the constructor, and
 * tells them they are muted.
 */
package me.velreren.bukkit.listeners;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class MuteListener implements Listener {
    private ArrayList<String> mutedPlayers;

    public MuteListener(ArrayList<String> mutedPlayers){
        this.mutedPlayers = mutedPlayers;
    }

    @EventHandler
    public void onMutedChat(AsyncPlayerChatEvent e){
        // Cancelling the event stops the line from being broadcast, while the sender still
        // receives the notice.
        if (mutedPlayers.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "You are muted!");
        }
    }
}
