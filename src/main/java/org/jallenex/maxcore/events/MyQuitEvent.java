/*
 * Replaces the server's quit announcement. When Messages.Quit.Enabled is true, it uses the
 * template at Messages.Quit.Message, which /setquit writes, with <player> filled and colors
 * translated. Otherwise it sets the quit message to null, so nothing is announced.
 */
package org.jallenex.maxcore.events;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.maxcore.api.utils.StringUtils;

public class MyQuitEvent implements Listener {
    //plugin instance
    public static BasicMessage plugin;

    public MyQuitEvent(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        String playername = p.getName();
        // Both keys are read on every quit, so /setquit and a reload apply without a restart.
        if(plugin.getConfig().getBoolean("Messages.Quit.Enabled")) {
            e.setQuitMessage(strings().colorize(plugin.getConfig().getString("Messages.Quit.Message").replace("<player>",playername)));
        }
        else {
            e.setQuitMessage(null);
        }
    }

    private StringUtils strings() {
        return StringUtils.getInstance();
    }
}
