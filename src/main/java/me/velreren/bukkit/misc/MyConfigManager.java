/*
 * Creates MyConfig objects for files in the plugin's data folder.
 */
package me.velreren.bukkit.misc;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class MyConfigManager {
    private JavaPlugin plugin;

    public MyConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public MyConfig getNewConfig(String fileName, String... header) {
        File file = new File(plugin.getDataFolder(), fileName);
        MyConfig config = new MyConfig(file, header);
        // A missing file is written once, holding only its header, so it exists on disk; an
        // existing file is kept as loaded.
        if (!file.exists()) {
            config.saveConfig();
        }
        return config;
    }
}
