/*
 * Enables the plug-in by writing the bundled config on first run, then handing the worldlock
 * command to WorldLockCommand and block events to PlayerListener.
 */
package me.valnemex.worldlock;

import me.valnemex.worldlock.commands.WorldLockCommand;
import me.valnemex.worldlock.listeners.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class.
 */
public final class WorldLock extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("worldlock").setExecutor(new WorldLockCommand(this));
        Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
    }
}
