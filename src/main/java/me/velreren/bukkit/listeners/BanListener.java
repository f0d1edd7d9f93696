/*
 * Rejects a login, before the player joins, when the name is found in the ban configuration passed
 * to the constructor. The player gets a fixed kick message and the banned result; names not listed
 * are left untouched.
 */
package me.velreren.bukkit.listeners;

import me.velreren.bukkit.misc.MyConfig;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class BanListener implements Listener {
    MyConfig bannedList;
    public BanListener(MyConfig bannedPlayers){
        bannedList = bannedPlayers;

    }

    @EventHandler
    public void onBanJoin(AsyncPlayerPreLoginEvent e){
        if (bannedList.contains(e.getName())){
            e.setKickMessage("You Were Banned!");
            e.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_BANNED);
        }
    }

}
