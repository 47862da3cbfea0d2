package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's base class of a plugin: its description, commands, data folder and
 * config.yml, whose default is the config.yml shipped beside the plugin's plugin.yml.
 */
public class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private URL defaultConfig;
    private FileConfiguration config;

    public final void init(Server server, PluginDescriptionFile description, File dataFolder, URL pluginYml)
            throws MalformedURLException {
        this.server = server;
        this.description = description;
        configFile = new File(dataFolder, "config.yml");
        defaultConfig = new URL(pluginYml, "config.yml");
        FileConfiguration declared = description.getConfigurationSection("commands");
        if (declared != null) {
            for (String name : declared.getKeys(false)) {
                commands.put(name, new PluginCommand(name, declared.getString(name + ".usage")));
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return Logger.getLogger(description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            // The loaded file replaces the config wholly; Bukkit's reloadConfig also sets the
            // shipped config.yml as defaults, so keys missing from the file would still read from
            // it.
            config = new FileConfiguration(configFile.exists() ? configFile.toURI().toURL() : defaultConfig);
        } catch (MalformedURLException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        // A write failure throws here, whereas Bukkit's saveConfig logs it.
        getConfig().save(configFile);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = defaultConfig.openStream()) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
