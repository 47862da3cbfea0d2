/*
 * Replaces the server's join announcement. When Messages.Join.Enabled is true, it uses the
 * template at Messages.Join.Message, which /setjoin writes, with <player> filled and colors
 * translated. Otherwise it sets the join message to null, so no announcement is shown.
 */
package org.jallenex.maxcore.events;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.maxcore.api.utils.StringUtils;

public class MyJoinEvent implements Listener {
    //Plugin instance
    public static BasicMessage plugin;

    public MyJoinEvent(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        String playername = p.getName();
        //main code
        if(plugin.getConfig().getBoolean("Messages.Join.Enabled")) {
            e.setJoinMessage(strings().colorize(plugin.getConfig().getString("Messages.Join.Message").replace("<player>",playername)));
        }
        else {
            e.setJoinMessage(null);
        }
    }

    private StringUtils strings() {
        return StringUtils.getInstance();
    }

}
