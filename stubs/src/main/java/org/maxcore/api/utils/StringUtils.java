package org.maxcore.api.utils;

import org.bukkit.ChatColor;

/** Stand-in for MaxCore's text helpers. */
public class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    // & codes become colours.
    public String colorize(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public String nopermmsg(String prefix) {
        return colorize(prefix + "You do not have permission to do that.");
    }
}
