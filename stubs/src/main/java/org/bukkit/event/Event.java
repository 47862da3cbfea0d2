package org.bukkit.event;

/** Stand-in for Bukkit's event, the type that the plugin manager passes to handlers. */
public class Event {
}
