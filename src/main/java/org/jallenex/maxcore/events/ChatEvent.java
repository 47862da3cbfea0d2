/*
 * Reacts to chat lines that exactly match, ignoring case, a key under the Chat config section. For
 * the first matching key it runs one action. In order of checking, it can cancel the message and
 * reply privately, replace the chat text, or run a console command on the main server thread.
 */
package org.jallenex.maxcore.events;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.maxcore.api.utils.StringUtils;

public class ChatEvent implements Listener {
    public static BasicMessage plugin;

    public ChatEvent(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        getLength(e);

        for(String trigger : plugin.getConfig().getConfigurationSection("Chat").getKeys(false)) {
            // Only the whole message counts: "hello" matches a key named Hello, but "hello there"
            // does not.
            if(msg.equalsIgnoreCase(trigger)) {
                // The flags are checked in this order and only the first true one runs.
                if(plugin.getConfig().getBoolean("Chat." + trigger +".sendplayer")) {
                    e.setCancelled(true);
                    p.sendMessage(strings().colorize(plugin.getConfig().getString("Chat." + trigger+".message")));
                    break;
                }else if(plugin.getConfig().getBoolean("Chat." + trigger + ".replacemessage")) {
                    e.setMessage(strings().colorize(plugin.getConfig().getString("Chat." + trigger + ".replacement")));
                    break;
                }else if(plugin.getConfig().getBoolean("Chat." + trigger +".command")){
                    // Chat events arrive off the main thread, so the console command is scheduled
                    // onto the server thread; <player> becomes the chatting player's name.
                    Bukkit.getScheduler().runTask(plugin, () -> Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(),plugin.getConfig().getString("Chat." + trigger + ".dispatchcommand").replace("<player>",p.getName())));
                    break;
                }
                // A matching key ends the search even when none of its flags is set.
                break;
            }
        }

    }
    public void colorChat(AsyncPlayerChatEvent e) {
        String msg = e.getMessage();
        String chat = ChatColor.translateAlternateColorCodes('&', msg);
        e.setMessage(chat);
    }
    private int getLength(AsyncPlayerChatEvent e) {
        // Counts space-separated words: "a b c" gives 3.
        return e.getMessage().toLowerCase().split(" ").length;
    }
    private StringUtils strings() {
        return StringUtils.getInstance();
    }
}
