package org.bukkit.plugin;

import java.net.URL;
import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's plugin description: a plugin.yml with its name, version, main class and commands. */
public class PluginDescriptionFile extends FileConfiguration {
    public PluginDescriptionFile(URL pluginYml) {
        super(pluginYml);
    }

    public String getName() {
        return getString("name");
    }

    public String getVersion() {
        return getString("version");
    }

    public String getMain() {
        return getString("main");
    }
}
