package me.velreren.bukkit.commands;

import me.velreren.bukkit.Essentials;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class R implements CommandExecutor {
    private Essentials plugin;

    public R(Essentials essentials) {
        plugin = essentials;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) { return false; }
        Player player = ((Player) sender);
        if (!CommandUtil.permitted(player, "essentials.msg")) { return false; }
        if (args.length == 0) {
            player.sendMessage(ChatColor.RED + "usage: /r <message>");
            return false;
        }
        String replyName = plugin.returnMessage.get(player.getName());
        if (replyName == null || Bukkit.getPlayer(replyName) == null) {
            player.sendMessage(ChatColor.RED + "You have nobody to reply to!");
            return false;
        }
        return Msg.send(plugin, player, Bukkit.getPlayer(replyName), String.join(" ", args));
    }
}
