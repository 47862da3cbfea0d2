package org.bukkit.event;

/** Stand-in for Bukkit's listener: a holder of {@link EventHandler} methods. */
public interface Listener {
}
