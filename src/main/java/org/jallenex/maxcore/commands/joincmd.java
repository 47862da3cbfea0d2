/*
 * Handles /setjoin. After checking BasicMessage.setjoin, it builds a message from the arguments,
 * stores it at Messages.Join.Message and saves the config file. MyJoinEvent reads that key on the
 * next join, so no reload is needed. The text is stored raw; its color codes and <player> are
 * resolved only when a player joins.
 */
package org.jallenex.maxcore.commands;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.maxcore.api.utils.MessageUtils;
import org.maxcore.api.utils.StringUtils;

public class joincmd implements CommandExecutor {

    //plugin instance
    public static BasicMessage plugin;

    public joincmd(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    //code
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("setjoin")) {
            if(!sender.hasPermission("BasicMessage.setjoin")) {
                sender.sendMessage(strings().nopermmsg(prefix() + "&4"));
                return true;
            }

            if(args.length == 0) {
                sender.sendMessage(strings().colorize(prefix() + "&4/" + cmd.getName() + " <msg>"));
                return true;
            }
            else if(args.length != 0) {
                //MAIN CODE
                String msg = msgs().getMessage(args, 0);
                // Only the text changes; whether it is shown still depends on
                // Messages.Join.Enabled.
                plugin.getConfig().set("Messages.Join.Message",msg);
                // Saving writes the in-memory config to disk, so the change survives a restart and
                // a later /basicmessage reload does not discard it.
                plugin.saveConfig();
                sender.sendMessage(strings().colorize(prefix() + "&aSuccessfully saved"));
                return true;
            }
            else {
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
