/*
 * Drives the BasicMessage plugin end to end on an in-process Server: each test starts a fresh
 * server over a temporary plugins folder, acts as players or the console, and checks the lines
 * each sender received and the text of config.yml. Lines are read through text, which strips
 * colour codes, and config changes written to disk take effect only through edit, which dispatches
 * the plugin's reload.
 */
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
        // Creating a server also makes it the one Bukkit's static calls reach, so this has to
        // happen before any plugin loads or enables.
        server = new Server(plugins.toFile());
        server.getPluginManager().loadPlugins();
        server.getPluginManager().enablePlugins();
        // A plugin's data folder is the plugins folder plus the name from its plugin.yml, so this
        // path holds only while that name is BasicMessage.
        config = plugins.resolve("BasicMessage/config.yml");
        console = server.getConsoleSender();
    }

    // What the receiver got, without colour codes.
    static String text(CommandSender receiver) {
        // Messages are joined by newlines and each section sign is dropped with the char after it,
        // so "§aWelcome Alex" reads "Welcome Alex"; endsWith checks thus look at the latest
        // message.
        return String.join("\n", receiver.getMessages()).replaceAll("\u00A7.", "");
    }

    /**
     * String.replace swaps every occurrence of from, and the reload is needed since getConfig
     * hands back the config already read until reloadConfig runs again.
     */
    void edit(String from, String to) throws IOException {
        Files.writeString(config, Files.readString(config).replace(from, to));
        server.dispatchCommand(console, "basicmessage reload");
    }

    @Test
    void enablesOnlyBesideMaxCore() throws Exception {
        PluginManager manager = server.getPluginManager();
        assertTrue(manager.isPluginEnabled(manager.getPlugin("BasicMessage")));
        server.dispatchCommand(console, "basicmessage");
        assertTrue(text(console).contains("Command Help"));

        // A second server over its own folder loads only the built plugin.yml, so MaxCore is
        // absent; it also replaces the first as Bukkit's static server. The relative path needs
        // tests run from the project root.
        Server alone = new Server(plugins.resolve("alone").toFile());
        JavaPlugin plugin = alone.getPluginManager().loadPlugin(new File("target/classes/plugin.yml").toURI().toURL());
        alone.getPluginManager().enablePlugin(plugin);
        // The plugin ends up disabled despite the enable call, and commands of disabled plugins
        // are never found, hence the unknown-command reply.
        assertFalse(alone.getPluginManager().isPluginEnabled(plugin));
        alone.dispatchCommand(alone.getConsoleSender(), "basicmessage");
        assertEquals(List.of("Unknown command: basicmessage"), alone.getConsoleSender().getMessages());
    }

    @Test
    void setJoinSavesTheLineOfTheNextJoin() throws IOException {
        Player steve = server.join("Steve");
        // Every permission of a Player here follows op, and Steve is not op yet, so this is
        // refused and nothing is saved.
        server.chat(steve, "/setjoin nope");
        assertTrue(text(steve).endsWith("You do not have permission to do that."));
        server.dispatchCommand(console, "setjoin");
        assertTrue(text(console).endsWith("/setjoin <msg>"));
        assertFalse(Files.readString(config).contains("nope"));

        steve.setOp(true);
        server.chat(steve, "/setjoin &aWelcome <player>");
        assertTrue(Files.readString(config).contains("&aWelcome <player>"));
        server.join("Alex");
        assertTrue(text(steve).endsWith("Welcome Alex"));
    }

    @Test
    void setQuitSavesTheLineOfTheNextQuit() throws IOException {
        server.dispatchCommand(console, "setquit Bye <player>");
        assertTrue(Files.readString(config).contains("Bye <player>"));
        Player steve = server.join("Steve");
        // Alex is taken off the player list before the quit line is broadcast, so only Steve and
        // the console receive it.
        server.quit(server.join("Alex"));
        assertTrue(text(steve).endsWith("Bye Alex"));
    }

    @Test
    void broadcastNamesItsSender() {
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        steve.setOp(true);
        server.chat(steve, "/broadcast hello all");
        assertTrue(text(alex).endsWith("[Broadcast] Steve: hello all"));
        server.dispatchCommand(console, "broadcast hi");
        assertTrue(text(steve).endsWith("[Broadcast] Console: hi"));
        assertTrue(text(console).endsWith("[Broadcast] Console: hi"));
    }

    @Test
    void helpAndReloadNeedTheirPermissions() throws IOException {
        // Has every permission but reload and never joins, so it receives only direct replies.
        Player helper = new Player("Helper") {
            @Override
            public boolean hasPermission(String permission) {
                return !permission.equals("BasicMessage.reload");
            }
        };
        server.dispatchCommand(helper, "basicmessage");
        assertTrue(text(helper).endsWith("/basicmessage reload : reload the config"));
        server.dispatchCommand(helper, "basicmessage reload");
        assertTrue(text(helper).endsWith("You do not have permission to do that."));

        edit("Sleep well", "Good night");
        Player steve = server.join("Steve");
        server.enterBed(steve);
        assertTrue(text(steve).endsWith("Good night, Steve"));
    }

    @Test
    void joinAndQuitLinesFollowEnabled() throws IOException {
        server.quit(server.join("Alex"));
        assertTrue(text(console).endsWith("+ Alex joined the server\n- Alex left the server"));

        edit("Enabled: true", "Enabled: false");
        // Counted after edit, so the reload's own reply is not mistaken for a join or quit line.
        int seen = console.getMessages().size();
        server.quit(server.join("Alex"));
        assertEquals(seen, console.getMessages().size());
    }

    @Test
    void enterBedTellsOnlyThatPlayer() {
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        server.enterBed(steve);
        assertTrue(text(steve).endsWith("Sleep well, Steve"));
        assertFalse(text(alex).contains("Sleep"));
    }

    @Test
    void chatTriggersAnswerReplaceOrRunACommand() {
        Player steve = server.join("Steve");
        Player alex = server.join("Alex");
        server.chat(steve, "IP");
        assertTrue(text(steve).endsWith("The server address is play.example.com"));
        assertFalse(text(alex).contains("IP") || text(alex).contains("address"));
        server.chat(steve, "hi");
        assertTrue(text(alex).endsWith("<Steve> Hello everyone!"));
        // Dispatching a command from the chat event's thread throws, so this broadcast can only
        // come from a task the scheduler runs once the chat event is done.
        server.chat(steve, "spawn");
        assertTrue(text(alex).contains("[Broadcast] Console: Steve is going to spawn"));
        server.chat(steve, "hello there");
        assertTrue(text(alex).endsWith("<Steve> hello there"));
    }
}
