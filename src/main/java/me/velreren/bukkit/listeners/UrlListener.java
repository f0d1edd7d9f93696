/*
 * Blocks chat lines that look like web addresses from players without the URL permission,
 * cancelling the message and warning the sender. The check is a case-insensitive substring match
 * on "www", ".com" and ".net", so any text containing them, such as ".network", is also blocked.
 */
package me.velreren.bukkit.listeners;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class UrlListener implements Listener {

    @EventHandler
    public void onUrlChat(AsyncPlayerChatEvent e){
        if (!e.getPlayer().hasPermission("essentials.msg.url")){
            if (e.getMessage().toLowerCase().contains("www") ||
                    e.getMessage().toLowerCase().contains(".com") ||
                    e.getMessage().toLowerCase().contains(".net")){
                e.setCancelled(true);
                e.getPlayer().sendMessage(ChatColor.RED + "Chatting URLS could get you banned!");
            }
        }
    }
}
