/*
 * Sends a player who enters a bed a private message built from Messages.EnterBed, with <player>
 * replaced by their name and color codes translated. The template is read on every event, so a
 * config reload takes effect at once.
 */
package org.jallenex.maxcore.events;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.maxcore.api.utils.StringUtils;

public class EnterBed implements Listener {

    //plugin instance
    public static BasicMessage plugin;

    public EnterBed(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    //event
    @EventHandler
    public void onEnterBed(PlayerBedEnterEvent e) {
        Player p = e.getPlayer();
        p.sendMessage(strings().colorize(plugin.getConfig().getString("Messages.EnterBed").replace("<player>",p.getName())));
    }

    private StringUtils strings() {
        return StringUtils.getInstance();
    }
}
