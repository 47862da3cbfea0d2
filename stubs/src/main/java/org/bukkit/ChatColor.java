package org.bukkit;

/** Stand-in for Bukkit's chat colours: only the translation of alternate colour codes. */
public final class ChatColor {
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private ChatColor() {
    }

    // The given char becomes the colour char wherever a colour or format code follows it.
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00A7';
            }
        }
        return new String(chars);
    }
}
