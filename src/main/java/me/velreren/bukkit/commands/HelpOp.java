/*
 * Relays a help request from any sender with essentials.helpop to every online operator. Operators
 * are found by isOp, not by a permission node.
 */
package me.velreren.bukkit.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpOp implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!CommandUtil.permitted(sender, "essentials.helpop")) { return false; }
        if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "usage: /helpop <message>");
            return false;
        }
        // An operator who sends the request gets the relayed line as well as the confirmation;
        // with no operators online, the sender is still told the message was sent.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.isOp()) {
                // For "Bo /helpop lost" each operator sees "[HelpOp] Bo: lost"; the sender's name
                // is used, not the display name.
                player.sendMessage(ChatColor.YELLOW + "[HelpOp] " + sender.getName() + ": " + String.join(" ", args));
            }
        }
        sender.sendMessage(ChatColor.GREEN + "Your message was sent to the operators!");
        return true;
    }
}
