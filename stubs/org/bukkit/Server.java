// Stand-in for the Bukkit server API: the host server and its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit's Server, which is an interface, this class is a console driver. It enables the
 * plugin named by plugin.yml, then turns each input line into player actions and events until
 * stop.
 */
public class Server {
    final World world = new World("world");
    final Map<String, Player> online = new LinkedHashMap<String, Player>();
    private final Map<String, Player> known = new HashMap<String, Player>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
        plugin.init(description, new File(pluginsFolder, description.getName()));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        server.stop();
    }

    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginManager getPluginManager() { return pluginManager; }

    public Player player(String name) {
        // Players are made on first mention and are never removed from known, so their state
        // carries over to a later join.
        return known.computeIfAbsent(name.toLowerCase(), key -> new Player(name, world.getSpawnLocation()));
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player.getName().toLowerCase());
    }

    public void stop() { plugin.onDisable(); }

    public void run(String line) {
        String[] words = line.split(" ");
        // For join through look, the second word names the player. Otherwise the first word does,
        // and the rest of the line is chat or, after a slash, a plugin command.
        Player player = player(words[words[0].matches("join|quit|op|perm|tp|give|hit|kill|look") ? 1 : 0]);
        switch (words[0]) {
            case "join":
                AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(words[1]);
                pluginManager.callEvent(login);
                if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
                    System.out.println(words[1] + " may not log in: " + login.getKickMessage());
                    return;
                }
                online.put(words[1].toLowerCase(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                return;
            case "quit": quit(player); return;
            case "op": player.op = true; return;
            case "perm": player.permissions.add(words[2]); return;
            case "tp": player.teleport(location(words)); return;
            case "give":
                ItemStack item = new ItemStack(Material.valueOf(words[2]));
                item.setDurability(Short.parseShort(words[3]));
                if (words.length > 4) {
                    item.getEnchantments().put(words[4], 1);
                }
                if (words[2].matches(".*_(HELMET|BOOTS)")) {
                    player.getInventory().armor.add(item);
                } else {
                    player.getInventory().hand = item;
                }
                return;
            case "hit":
                Player victim = player(words[2]);
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player, victim);
                pluginManager.callEvent(hit);
                if (!hit.isCancelled()) {
                    victim.setHealth(victim.getHealth() - Double.parseDouble(words[3]));
                }
                return;
            case "kill": player.setHealth(0); return;
            case "look": System.out.println(player); return;
            case "summon": world.entities.add(new Entity(words[1], location(words))); return;
            case "tick": scheduler.tick(Long.parseLong(words[1])); return;
            default:
        }
        String text = line.substring(words[0].length() + 1);
        if (text.startsWith("/")) {
            String[] parts = text.substring(1).split(" ");
            PluginCommand command = plugin.getCommand(parts[0]);
            if (command == null) {
                player.sendMessage("Unknown command");
            } else {
                command.execute(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
            }
            return;
        }
        AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, text);
        pluginManager.callEvent(chat);
        if (!chat.isCancelled()) {
            Bukkit.broadcastMessage("<" + player.getDisplayName() + "> " + text);
        }
    }

    private Location location(String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }
}
