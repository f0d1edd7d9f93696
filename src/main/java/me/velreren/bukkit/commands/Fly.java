/*
 * Toggles whether the sender or a named player may fly. It passes an empty nickname map, so
 * another player must be named by their real name.
 */
package me.velreren.bukkit.commands;

import java.util.Collections;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player flyPlayer = CommandUtil.getTarget(sender, args, "essentials.fly", Collections.<String, String>emptyMap());
        if (flyPlayer == null) {
            return false;
        }
        // The new state is the opposite of the current permission; when flight is turned off,
        // setFlying(false) also stops any flight already in progress.
        boolean flight = !flyPlayer.getAllowFlight();
        flyPlayer.setAllowFlight(flight);
        if (!flight) {
            flyPlayer.setFlying(false);
        }
        CommandUtil.tell(sender, flyPlayer, ChatColor.GREEN + "Flight " + (flight ? "enabled" : "disabled") + " for " + flyPlayer.getName() + "!");
        return true;
    }
}
