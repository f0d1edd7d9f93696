// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    private PluginDescriptionFile description;
    private File dataFolder;
    private YamlConfiguration config;
    private final List<PluginCommand> commands = new ArrayList<PluginCommand>();

    @SuppressWarnings("unchecked")
    public void init(PluginDescriptionFile description, File dataFolder) {
        this.description = description;
        this.dataFolder = dataFolder;
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            commands.add(new PluginCommand(command.getKey(), (List<String>) command.getValue().getOrDefault("aliases", new ArrayList<String>())));
        }
    }

    public void onEnable() {}

    public void onDisable() {}

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return dataFolder; }

    public Logger getLogger() { return Logger.getLogger(description.getName()); }

    public PluginCommand getCommand(String name) {
        for (PluginCommand command : commands) {
            // The lookup here is case-sensitive, where Bukkit lower-cases the name first.
            if (command.getName().equals(name) || command.getAliases().contains(name)) {
                return command;
            }
        }
        return null;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try {
                dataFolder.mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Bukkit also loads the jar's config.yml as defaults here, but this stub reads only the file
     * in the data folder.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public YamlConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }
}
