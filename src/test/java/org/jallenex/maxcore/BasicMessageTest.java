package org.jallenex.maxcore;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs each job on the stand-in server with BasicMessage and MaxCore loaded from the class path.
class BasicMessageTest {
    @TempDir
    Path plugins;
    Path config;
    Server server;
    CommandSender console;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins.toFile());
        server.getPluginManager().loadPlugins();
        server.getPluginManager().enablePlugins();
        config = plugins.resolve("BasicMessage/config.yml");
        console = server.getConsoleSender();
    }

    // What the receiver got, without colour codes.
    static String text(CommandSender receiver) {
        return String.join("\n", receiver.getMessages()).replaceAll("\u00A7.", "");
    }

    @Test
    void enablesOnlyBesideMaxCore() throws Exception {
        PluginManager manager = server.getPluginManager();
        assertTrue(manager.isPluginEnabled(manager.getPlugin("BasicMessage")));
        assertTrue(Files.exists(config));
        server.dispatchCommand(console, "basicmessage");
        assertTrue(text(console).contains("Command Help"));

        Server alone = new Server(plugins.resolve("alone").toFile());
        JavaPlugin plugin = alone.getPluginManager().loadPlugin(new File("target/classes/plugin.yml").toURI().toURL());
        alone.getPluginManager().enablePlugin(plugin);
        assertFalse(alone.getPluginManager().isPluginEnabled(plugin));
        alone.dispatchCommand(alone.getConsoleSender(), "basicmessage");
        assertEquals(List.of("Unknown command: basicmessage"), alone.getConsoleSender().getMessages());
    }
}
