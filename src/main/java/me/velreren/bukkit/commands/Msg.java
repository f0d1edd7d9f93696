/*
 * Sends a private message between two online players; the reply command reuses the static send.
 * send records each side as the other's reply partner in returnMessage, so either side can reply
 * next, and it copies the line to any social spy watching either player. The target name may be a
 * nickname, resolved through CommandUtil.findPlayer.
 */
package me.velreren.bukkit.commands;

import java.util.Arrays;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg implements CommandExecutor {
    private Essentials plugin;

    public Msg(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.msg")) { return false; }
        if (args.length < 2) {
            player.sendMessage(ChatColor.RED + "usage: /msg <player> <message>");
            return false;
        }
        // findPlayer has already told the sender that nobody matched, so only false is returned
        // here.
        Player msgPlayer = CommandUtil.findPlayer(player, plugin.takenNicks, args[0]);
        if (msgPlayer == null) {
            return false;
        }
        // Everything after the first argument forms the message: "/msg Bo hi there" sends "hi
        // there".
        return send(plugin, player, msgPlayer, String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
    }

    static boolean send(Essentials plugin, Player player, Player msgPlayer, String message) {
        // Checking the mute here, rather than in onCommand, blocks replies the same way as new
        // messages.
        if (plugin.mutedPlayers.contains(player.getName())) {
            player.sendMessage(ChatColor.RED + "You are muted!");
            return false;
        }
        // Display names show nicknames to the two players, while returnMessage and the spy line
        // use real names, which later getName lookups need.
        msgPlayer.sendMessage(ChatColor.YELLOW + "[" + player.getDisplayName() + " -> me] " + message);
        player.sendMessage(ChatColor.YELLOW + "[me -> " + msgPlayer.getDisplayName() + "] " + message);
        plugin.returnMessage.put(player.getName(), msgPlayer.getName());
        plugin.returnMessage.put(msgPlayer.getName(), player.getName());
        // socialSpyList maps a watched player's name to the name of the spy watching them; both
        // players are looked up, and a missing entry or an offline spy is skipped.
        for (String spyName : Arrays.asList(plugin.socialSpyList.get(player.getName()), plugin.socialSpyList.get(msgPlayer.getName()))) {
            if (spyName != null && Bukkit.getPlayer(spyName) != null) {
                Bukkit.getPlayer(spyName).sendMessage(ChatColor.YELLOW + "[Spy] " + player.getName() + " -> " + msgPlayer.getName() + ": " + message);
            }
        }
        return true;
    }
}
