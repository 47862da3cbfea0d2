/*
 * Handles /broadcast. It first checks BasicMessage.broadcast and shows usage when no words are
 * given. Otherwise it builds one message from the arguments through MessageUtils and broadcasts
 * the Messages.broadcast template to the server. The template's <msg> and <player> placeholders
 * are filled before colorizing, so color codes typed into the message are translated as well.
 */
package org.jallenex.maxcore.commands;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.maxcore.api.utils.MessageUtils;
import org.maxcore.api.utils.StringUtils;

public class broadcastcmd implements CommandExecutor {

    //plugin instance
    public static BasicMessage plugin;

    public broadcastcmd(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    //code
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("broadcast")) {
            if (!sender.hasPermission("BasicMessage.broadcast")) {
                sender.sendMessage(strings().nopermmsg(prefix() + "&4"));
                return true;
            }
            if (args.length == 0) {
                sender.sendMessage(strings().colorize(prefix() + "&4/broadcast <msg>"));
                return true;
            } else if (args.length != 0) {
                //MAIN CODE
                String playername;
                // Any sender that is not a player, such as the console, is named "Console".
                if (sender instanceof Player) {
                    playername = sender.getName();
                } else {
                    playername = "Console";
                }

                String msg = msgs().getMessage(args, 0);
                // <msg> is replaced before <player>, so placeholder text inside the message is
                // also filled: "hi <player>" sent by Steve becomes "hi Steve".
                Bukkit.broadcastMessage(strings().colorize(plugin.getConfig().getString("Messages.broadcast").replace("<msg>", msg).replace("<player>", playername)));
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    private StringUtils strings() {
        return StringUtils.getInstance();
    }
    private String prefix() {
        return "&8[&cBasicMessages&8] &r";
    }
    private MessageUtils msgs() {
        return MessageUtils.getInstance();
    }
}
