package me.velreren.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import me.velreren.bukkit.commands.Afk;
import me.velreren.bukkit.commands.Back;
import me.velreren.bukkit.commands.BanPlayer;
import me.velreren.bukkit.commands.ClearInventory;
import me.velreren.bukkit.commands.DelHome;
import me.velreren.bukkit.commands.Feed;
import me.velreren.bukkit.commands.Fly;
import me.velreren.bukkit.commands.Gamemode;
import me.velreren.bukkit.commands.God;
import me.velreren.bukkit.commands.Heal;
import me.velreren.bukkit.commands.HelpOp;
import me.velreren.bukkit.commands.Home;
import me.velreren.bukkit.commands.KickAll;
import me.velreren.bukkit.commands.Msg;
import me.velreren.bukkit.commands.Mute;
import me.velreren.bukkit.commands.Nick;
import me.velreren.bukkit.commands.R;
import me.velreren.bukkit.commands.Remove;
import me.velreren.bukkit.commands.Repair;
import me.velreren.bukkit.commands.SetHome;
import me.velreren.bukkit.commands.SocialSpy;
import me.velreren.bukkit.commands.Spawn;
import me.velreren.bukkit.commands.TpAccept;
import me.velreren.bukkit.commands.Tpa;
import me.velreren.bukkit.commands.TpaDeny;
import me.velreren.bukkit.commands.UnbanPlayer;
import me.velreren.bukkit.commands.WorkBench;
import me.velreren.bukkit.listeners.AfkUtil;
import me.velreren.bukkit.listeners.BanListener;
import me.velreren.bukkit.listeners.FlyListenerLogin;
import me.velreren.bukkit.listeners.GodListener;
import me.velreren.bukkit.listeners.MuteListener;
import me.velreren.bukkit.listeners.NickLogout;
import me.velreren.bukkit.listeners.TeleportListener;
import me.velreren.bukkit.listeners.UrlListener;
import me.velreren.bukkit.misc.MyConfig;
import me.velreren.bukkit.misc.MyConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Main plugin class. It owns the shared in-memory state handed to the commands and listeners, and
 * it persists homes to homeLocations.yml between restarts.
 */
public class Essentials extends JavaPlugin {
    //Creates an array list and hash map to send into commands and listeners for storage
    public ArrayList<String> feedCooldown = new ArrayList<String>();
    public ArrayList<String> healCooldown = new ArrayList<String>();


    public ArrayList<String> inGodMode = new ArrayList<String>();

    public HashMap<String, Location> afkCheck;

    public HashMap<String, Boolean> afkPlayers = new HashMap<String, Boolean>();

    public HashMap<String, String> returnMessage = new HashMap<String, String>();
    public HashMap<String, String> takenNicks = new HashMap<String, String>();
    public HashMap<String, String> socialSpyList = new HashMap<String, String>();

    public ArrayList<String> mutedPlayers = new ArrayList<String>();

    public HashMap<String, Location> homeLocationsMap = new HashMap<String, Location>();

    public HashMap<String, String> teleportRequest = new HashMap<String, String>();

    public HashMap<String, Location> teleportBack = new HashMap<String, Location>();

    MyConfigManager manager;
    MyConfig bannedPlayers;
    MyConfig homeLocations;

    public void onEnable() {
        //Generates the configuration file if one does not exist
        saveDefaultConfig();
        getConfig().options().copyDefaults();
        //Reloads our config
        reloadConfig();

       // This map is created before the task is scheduled, because the task reads it on every run.
       afkCheck = new HashMap<String, Location>();

        //Scheduler to check if player has moved in afkKick minutes. If not, the player will be marked as afk
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // getInt returns 0 when afkKick is unset, giving a period of 0 ticks. Example: afkKick 5
        // gives 5 * 1200 = 6000 ticks, since the server runs 20 ticks a second.
        long afkKickTime= (getConfig().getInt("afkKick")*1200); //Converting minutes to ticks
        scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
            public void run() {
                // Both maps are filled elsewhere, mainly by the listeners registered below, so
                // they start empty on the first run.
                if (afkCheck.size() != 0) {
                    for (Map.Entry<String, Location> oldData : afkCheck.entrySet()) {
                        // Every key belongs to an online player: AfkUtil removes a player's entries
                        // when they leave.
                        Player afkPlayer = Bukkit.getPlayer(oldData.getKey());
                        // A player counts as idle only with zero movement since the last check and
                        // the auto-afk permission. Any movement at all, even turning in place
                        // without changing position, does not reset the stored location; only a
                        // changed position does.
                        // A change of world counts as moving.
                        if (afkPlayer.getWorld() == oldData.getValue().getWorld() && afkPlayer.getLocation().distance(oldData.getValue()) == 0 && afkPlayer.hasPermission("essentials.afk.auto")) {
                            afkPlayers.putIfAbsent(oldData.getKey(), true);
                        } else {
                            // Storing the new location into the map being walked is allowed
                            // because the key already exists, so the map's structure does not
                            // change.
                            afkCheck.put(afkPlayer.getName(), afkPlayer.getLocation());
                            if(afkPlayers.containsKey(afkPlayer.getName())) {
                               afkPlayers.remove(afkPlayer.getName());
                            }
                        }
                    }
                }
                if(afkPlayers.size() != 0) {
                //Iterate over a copy since kicked players are removed from the map
                for (String s : new ArrayList<String>(afkPlayers.keySet())) {
                    // Each key's flag flips once per run. The first loop adds entries as true, so a
                    // player is kicked one period after being marked afk: the flag is true on the
                    // second pass.
                    boolean afkFlag = afkPlayers.get(s);
                    afkFlag = !afkFlag;
                    afkPlayers.put(s, afkFlag);
                    Player kickThis = Bukkit.getPlayer(s);
                    // The flag was just flipped and stored, so this reads the value written above.
                    // A kick-exempt player keeps toggling forever and is never removed from the
                    // map.
                    if (afkPlayers.get(s) == true && !kickThis.hasPermission("essentials.afk.kickexempt")) {
                        afkPlayers.remove(kickThis.getName());
                        afkCheck.remove(kickThis.getName());
                        kickThis.kickPlayer("afk");
                    }
                }
            }
            }

        }, 1 * 60, afkKickTime);

        //Logs plugin enabling message to console
        Logger logger = getLogger();
        PluginDescriptionFile pdfFile = this.getDescription();
        logger.info(pdfFile.getName() + " has been enabled (Version: " + pdfFile.getVersion() + ")");

        //Registering our config library
        manager = new MyConfigManager(this);
        // Both configs must exist before registerCommands and registerListeners run, because the
        // ban, sethome and delhome handlers take these objects in their constructors.
        bannedPlayers = manager.getNewConfig("BannedPlayers.yml", new String[] {"This is the Banned Player's Names"});
        homeLocations = manager.getNewConfig("homeLocations.yml");

        // Each top-level key maps to a section holding name (the world), x, y and z, matching what
        // onDisable writes. A home whose world is not loaded is skipped and stays in the file.
        for(String playerName : homeLocations.getKeys()) {
            String name = homeLocations.getString(playerName + ".name");
            double x = homeLocations.getDouble(playerName + ".x");
            double y = homeLocations.getDouble(playerName + ".y");
            double z = homeLocations.getDouble(playerName + ".z");
            World realWorld = Bukkit.getWorld(name);
            if (realWorld == null) { continue; }
            Location location = new Location(realWorld, x, y, z);
            homeLocationsMap.put(playerName, location);

        }

        //Registering our Commands, Listeners, permissions
        registerCommands();
        registerListeners();
        registerPermissions();

    }

    private void registerPermissions() {
        //Loads up the plugin manager and then adds the Permissions to bukkit after that
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.addPermission(new Permission("essentials.feed"));
        pm.addPermission(new Permission("essentials.feed.others"));
        pm.addPermission(new Permission("essentials.feed.cooldown.bypass"));
        pm.addPermission(new Permission("essentials.fly"));
        pm.addPermission(new Permission("essentials.fly.others"));
        pm.addPermission(new Permission("essentials.fly.safelogin"));
        pm.addPermission(new Permission("essentials.gamemode"));
        pm.addPermission(new Permission("essentials.gamemode.others"));
        pm.addPermission(new Permission("essentials.heal"));
        pm.addPermission(new Permission("essentials.heal.others"));
        pm.addPermission(new Permission("essentials.heal.cooldown.bypass"));
        pm.addPermission(new Permission("essentials.repair"));
        pm.addPermission(new Permission("essentials.repair.armor"));
        pm.addPermission(new Permission("essentials.repair.enchanted"));
        pm.addPermission(new Permission("essentials.repair.all"));
        pm.addPermission(new Permission("essentials.workbench"));
        pm.addPermission(new Permission("essentials.afk"));
        pm.addPermission(new Permission("essentials.afk.others"));
        pm.addPermission(new Permission("essentials.afk.kickexempt"));
        pm.addPermission(new Permission("essentials.afk.auto"));
        pm.addPermission(new Permission("essentials.helpop"));
        pm.addPermission(new Permission("essentials.msg"));
        pm.addPermission(new Permission("essentials.remove"));
        pm.addPermission(new Permission("essentials.clearinventory"));
        pm.addPermission(new Permission("essentials.clearinventory.others"));
        pm.addPermission(new Permission("essentials.sethome"));
        pm.addPermission(new Permission("essentials.sethome.others"));
        pm.addPermission(new Permission("essentials.delhome"));
        pm.addPermission(new Permission("essentials.delhome.others"));
        pm.addPermission(new Permission("essentials.back"));

    }

    private void registerListeners() {
        //This should handle ALL listeners for this plugin
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new BanListener(bannedPlayers), this);
        pm.registerEvents(new GodListener(inGodMode), this);
        pm.registerEvents(new FlyListenerLogin(this), this);
        pm.registerEvents(new AfkUtil(this), this);
        pm.registerEvents(new UrlListener(), this);
        pm.registerEvents(new NickLogout(this), this);
        pm.registerEvents(new TeleportListener(this), this);
        pm.registerEvents(new MuteListener(mutedPlayers), this);
    }

    private void registerCommands() {
        //This should handle ALL commands for this plugin
        getCommand("ban").setExecutor(new BanPlayer(bannedPlayers));
        getCommand("unban").setExecutor(new UnbanPlayer(bannedPlayers));
        getCommand("feed").setExecutor(new Feed(this));
        getCommand("fly").setExecutor(new Fly());
        getCommand("gamemode").setExecutor(new Gamemode());
        // Aliases set at runtime may not reach the server's command map. Matching aliases in
        // plugin.yml are what players can rely on.
        getCommand("gamemode").setAliases(Arrays.asList("gm"));
        getCommand("god").setExecutor(new God(inGodMode));
        getCommand("heal").setExecutor(new Heal(this));
        getCommand("repair").setExecutor(new Repair());
        getCommand("workbench").setExecutor(new WorkBench());
        getCommand("afk").setExecutor(new Afk(this));
        getCommand("helpop").setExecutor(new HelpOp());
        getCommand("msg").setExecutor(new Msg(this));
        getCommand("nick").setExecutor(new Nick(this));
        getCommand("socialspy").setExecutor(new SocialSpy(this));
        getCommand("remove").setExecutor(new Remove());
        getCommand("r").setExecutor(new R(this));
        getCommand("clearinventory").setExecutor(new ClearInventory(this));
        getCommand("clearinventory").setAliases(Arrays.asList("clearinv"));
        getCommand("kickall").setExecutor(new KickAll());
        getCommand("mute").setExecutor(new Mute(this));
        getCommand("sethome").setExecutor(new SetHome(this, homeLocations));
        getCommand("home").setExecutor(new Home(this));
        getCommand("delhome").setExecutor(new DelHome(this, homeLocations));
        getCommand("tpa").setExecutor(new Tpa(this));
        getCommand("tpaccept").setExecutor(new TpAccept(this));
        getCommand("tpadeny").setExecutor(new TpaDeny(this));
        getCommand("back").setExecutor(new Back(this));
        getCommand("spawn").setExecutor(new Spawn(this));
    }

    public void onDisable() {
        //disconnect messages and other saving processes are in here
        Logger logger = this.getLogger();
        logger.info("Stopping CustomEssentials");

        //Reset all nicknames
        if(takenNicks.size() > 0) {
            for (Map.Entry<String, String> s : takenNicks.entrySet()) {
                // Values are player names, and they are looked up online. A player who is offline
                // at shutdown gives null here.
                Player nickedPlayer = Bukkit.getPlayer(s.getValue());
                nickedPlayer.setDisplayName(nickedPlayer.getName());
            }
        }

        //Cycles through our homeLocations map and writes them all to our homeLocations.yml file
        for(Map.Entry<String, Location> home : homeLocationsMap.entrySet()) {
            Location serialLoc = home.getValue();
            String worldName = serialLoc.getWorld().getName();
            double serialX = serialLoc.getX();
            double serialY = serialLoc.getY();
            double serialZ = serialLoc.getZ();

            // Each key is cleared to an empty value first, then its child fields are written. Keys
            // that are no longer in the map are not removed, so a deleted home stays in the file
            // unless the delhome command drops it.
            homeLocations.set(home.getKey(), "");
            homeLocations.set(home.getKey() + ".name",worldName);
            homeLocations.set(home.getKey() + ".x",serialX);
            homeLocations.set(home.getKey() + ".y", serialY);
            homeLocations.set(home.getKey() + ".z", serialZ);
        }
        // This is the only point where home changes made in memory are written to disk. A crash
        // loses every home set since the last save.
        homeLocations.saveConfig();
    }

}
