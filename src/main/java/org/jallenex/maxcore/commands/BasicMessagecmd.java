/*
 * Handles /basicmessage. Senders without BasicMessage.command get a no-permission reply. With no
 * arguments it prints a help list. With the single argument reload, and BasicMessage.reload
 * permission, it re-reads the config from disk. Any other argument count or word is accepted with
 * no reply. Every reply is colorized through the StringUtils singleton and starts with a fixed
 * prefix.
 */
package org.jallenex.maxcore.commands;

import org.jallenex.maxcore.BasicMessage;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.maxcore.api.utils.StringUtils;

public class BasicMessagecmd implements CommandExecutor {

    //plugin instance
    public static BasicMessage plugin;

    public BasicMessagecmd(BasicMessage basicMessage) {
        plugin = basicMessage;
    }

    //code
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The false return below is reached only if this executor is bound to a command with a
        // different name; Bukkit then shows that command's usage text.
        if (cmd.getName().equalsIgnoreCase("basicmessage")) {
            if (!sender.hasPermission("BasicMessage.command")) {
                sender.sendMessage(strings().nopermmsg(prefix() + "&4"));
                return true;
            }
            if (args.length == 0) {
                //help
                String commandName = cmd.getName();
                sender.sendMessage(strings().colorize(prefix() + "&8- &7Command Help &8-"));
                sender.sendMessage(strings().colorize("&8/&5broadcast <msg> &8: &7broadcast a message to a server"));
                sender.sendMessage(strings().colorize("&8/&5setjoin <msg> &8: &7set global join message"));
                sender.sendMessage(strings().colorize("&8/&5setquit <msg> &8: &7set global quit message"));
                // Uses the command's real name, so the help line matches how the command is
                // registered.
                sender.sendMessage(strings().colorize("&8/&5"+commandName+ " reload &8: &7reload the config"));
                return true;
            }
            else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    if (!sender.hasPermission("BasicMessage.reload")) {
                        sender.sendMessage(strings().nopermmsg(prefix() + "&4"));
                        return true;
                    }
                    plugin.reloadConfig();
                    sender.sendMessage(strings().colorize(prefix() + "&aSuccessfully reloaded"));
                    return true;
                }
                // An unknown single argument such as "foo" returns true with no reply.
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
}
