package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's plugin manager: loads plugins from their plugin.yml, enables and disables
 * them, and passes events to the handlers of enabled plugins.
 */
public class PluginManager {
    private record Handler(Listener listener, Method method, JavaPlugin plugin) {
    }

    private final Server server;
    private final File pluginsFolder;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Set<JavaPlugin> enabled = new HashSet<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    public void loadPlugins() throws IOException, ReflectiveOperationException {
        // Reads each plugin.yml on the class path, not jar files in a plugins folder as Bukkit's
        // loadPlugins(File) does, and checks no declared dependencies.
        for (URL pluginYml : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            loadPlugin(pluginYml);
        }
    }

    public JavaPlugin loadPlugin(URL pluginYml) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()), pluginYml);
        plugins.put(description.getName(), plugin);
        return plugin;
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(JavaPlugin plugin) {
        return enabled.contains(plugin);
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins.values()) {
            enablePlugin(plugin);
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        enabled.add(plugin);
        plugin.onEnable();
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins.values()) {
            if (isPluginEnabled(plugin)) {
                disablePlugin(plugin);
            }
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        enabled.remove(plugin);
        plugin.onDisable();
    }

    // The command of that name of an enabled plugin, or null.
    public PluginCommand getCommand(String name) {
        for (JavaPlugin plugin : plugins.values()) {
            if (isPluginEnabled(plugin) && plugin.getCommand(name) != null) {
                return plugin.getCommand(name);
            }
        }
        return null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found, whereas Bukkit also registers the listener class's own
        // non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Handler(listener, method, plugin));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            // Handlers run in registration order with no priorities, and a failing handler throws
            // here, where Bukkit orders by EventPriority and logs the failure instead.
            if (isPluginEnabled(handler.plugin()) && handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                }
            }
        }
    }
}
