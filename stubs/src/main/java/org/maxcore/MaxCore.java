package org.maxcore;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the MaxCore plugin, which BasicMessage needs loaded; it adds nothing. */
public class MaxCore extends JavaPlugin {
}
