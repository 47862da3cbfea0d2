package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit server, which can't be had here: it runs the plugins on the class path,
 * fires the events of player actions and runs commands. Its main method is the start command and
 * takes console lines.
 */
public class Server {
    private static final Pattern CHAT = Pattern.compile("(\\w+): (.*)");

    private final PluginManager pluginManager;
    private final Thread mainThread = Thread.currentThread();
    private final CommandSender console = new CommandSender("Console");
    private final Map<String, Player> players = new LinkedHashMap<>();

    public Server(File pluginsFolder) {
        pluginManager = new PluginManager(this, pluginsFolder);
        // Each new server replaces the static one, even when one is already set, whereas
        // Bukkit.setServer refuses to redefine its server.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * Returns nothing and sends to every joined player without checking a permission, unlike
     * Bukkit's, which returns how many received the message and reaches only holders of the user
     * broadcast permission.
     */
    public void broadcastMessage(String message) {
        for (Player player : players.values()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Command dispatched off the main thread: " + commandLine);
        }
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        players.remove(player.getName());
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    // A text starting with '/' is that player's command; any other is chat, called off the main thread.
    public void chat(Player player, String text) {
        if (text.startsWith("/")) {
            dispatchCommand(player, text);
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        CompletableFuture.runAsync(() -> pluginManager.callEvent(event)).join();
        if (!event.isCancelled()) {
            broadcastMessage("<" + player.getName() + "> " + event.getMessage());
        }
        // Queued tasks run only here, at the end of a chat, not on each server tick as with
        // Bukkit's scheduler; tasks queued from any other event wait for the next chat.
        Bukkit.getScheduler().runTasks();
    }

    public void enterBed(Player player) {
        pluginManager.callEvent(new PlayerBedEnterEvent(player));
    }

    // Lines: join NAME, op NAME, bed NAME, quit NAME, NAME: text, stop; any other is a console command.
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        server.pluginManager.loadPlugins();
        server.pluginManager.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.console(line.trim());
        }
        server.pluginManager.disablePlugins();
    }

    private void console(String line) {
        String[] words = line.split(" ", 2);
        Matcher chat = CHAT.matcher(line);
        Player player = players.get(chat.matches() ? chat.group(1) : words[words.length - 1]);
        if (words[0].equals("join") && words.length == 2) {
            join(words[1]);
        } else if (player != null && chat.matches()) {
            chat(player, chat.group(2));
        } else if (player != null && words[0].equals("op")) {
            player.setOp(true);
            console.sendMessage("Made " + player.getName() + " a server operator");
        } else if (player != null && words[0].equals("bed")) {
            enterBed(player);
        } else if (player != null && words[0].equals("quit")) {
            quit(player);
        } else if (!line.isEmpty()) {
            dispatchCommand(console, line);
        }
    }
}
