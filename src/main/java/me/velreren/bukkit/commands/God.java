/*
 * Toggles a player's name in the god-mode list handed to the constructor and reports the change to
 * both sides. Names are resolved without nicknames.
 */
package me.velreren.bukkit.commands;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class God implements CommandExecutor {
    /**
     * List of real names; this is the same instance the constructor received, so changes are seen
     * by anything else holding it.
     */
    private ArrayList<String> inGodMode;

    public God(ArrayList<String> inGodMode) {
        this.inGodMode = inGodMode;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player godPlayer = CommandUtil.getTarget(sender, args, "essentials.god", Collections.<String, String>emptyMap());
        if (godPlayer == null) {
            return false;
        }
        // ArrayList.remove(Object) returns true if the name was present, so a removal turns god
        // mode off, and a false result means the name was absent and is added to turn it on.
        boolean god = !inGodMode.remove(godPlayer.getName());
        if (god) {
            inGodMode.add(godPlayer.getName());
        }
        CommandUtil.tell(sender, godPlayer, ChatColor.GREEN + "God mode " + (god ? "enabled" : "disabled") + " for " + godPlayer.getName() + "!");
        return true;
    }
}
