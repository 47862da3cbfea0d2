/*
 * Bukkit plugin entry point: on enable it checks that a plugin named MaxCore is loaded, and if so
 * registers four event listeners and four command executors, then writes the default config file
 * if none exists. Each listener and executor receives this instance and reads the shared config
 * only when an event or command arrives.
 */
package org.jallenex.maxcore;

import org.jallenex.maxcore.commands.BasicMessagecmd;
import org.jallenex.maxcore.commands.broadcastcmd;
import org.jallenex.maxcore.commands.joincmd;
import org.jallenex.maxcore.commands.quitcmd;
import org.jallenex.maxcore.events.ChatEvent;
import org.jallenex.maxcore.events.EnterBed;
import org.jallenex.maxcore.events.MyJoinEvent;
import org.jallenex.maxcore.events.MyQuitEvent;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class BasicMessage extends JavaPlugin {

    //enable and disable
    @Override
    public void onEnable() {
        getLogger().info("v"+getDescription().getVersion()+ " Successfully enabled");
        // setup() returns true when the dependency is absent, so true means stop; disabling and
        // returning here keeps any listener or command from being registered.
        if(setup()){
            getLogger().severe("Disabled due to no dependancy found");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        register();
        // It is safe to run this after registration because handlers read config values only at
        // event time, not in their constructors.
        saveDefaultConfig();
    }
    @Override
    public void onDisable() {
        getLogger().info("v"+getDescription().getVersion()+ " Successfully disabled");
    }

    //plugins check, true when MaxCore is missing
    public boolean setup() {
        if (getServer().getPluginManager().getPlugin("MaxCore") == null) return true;
        return false;
    }

    //register
    public void register(){
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new MyJoinEvent(this),this);
        pm.registerEvents(new MyQuitEvent(this),this);
        pm.registerEvents(new EnterBed(this),this);
        pm.registerEvents(new ChatEvent(this),this);

        // Each name must be a command declared in the plugin descriptor so that getCommand can
        // find it.
        getCommand("setjoin").setExecutor(new joincmd(this));
        getCommand("setquit").setExecutor(new quitcmd(this));
        getCommand("broadcast").setExecutor(new broadcastcmd(this));
        getCommand("basicmessage").setExecutor(new BasicMessagecmd(this));
    }
}
