/*
 * Cancels block placing and breaking by players whose current world is named in the
 * "locked-worlds" config list, unless they hold "worldlock.bypass". Both handlers read the list
 * from the config on every event, so changes from the lock and unlock command apply at once, and
 * they compare names ignoring case.
 */
package me.valnemex.worldlock.listeners;

import me.valnemex.worldlock.WorldLock;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public final class PlayerListener implements Listener {

    private final WorldLock worldLock;

    public PlayerListener(WorldLock worldLock) {
        this.worldLock = worldLock;
    }

    /**
     * HIGH priority runs after lower-priority listeners, so this cancellation overrides their
     * decisions, while HIGHEST and MONITOR handlers still see the event afterwards.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        World world = player.getWorld();

        // The player's world decides, not the block's; for example an entry "world" matches a
        // world named "World".
        if (worldLock.getConfig()
                .getStringList("locked-worlds")
                .stream()
                .anyMatch(s -> s.toLowerCase().equals(world.getName().toLowerCase()))) {
            // Bypass is checked only after a world matches, so players in unlocked worlds skip the
            // permission lookup.
            if (player.hasPermission("worldlock.bypass")) {
                return;
            }

            player.sendMessage(ChatColor.translateAlternateColorCodes('&', worldLock.getConfig().getString("messages.cannot-build")));
            event.setCancelled(true);
        }
    }

    /**
     * Same check as block placing, with the same cannot-build message.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        World world = player.getWorld();

        if (worldLock.getConfig()
                .getStringList("locked-worlds")
                .stream()
                .anyMatch(s -> s.toLowerCase().equals(world.getName().toLowerCase()))) {
            if (player.hasPermission("worldlock.bypass")) {
                return;
            }

            player.sendMessage(ChatColor.translateAlternateColorCodes('&', worldLock.getConfig().getString("messages.cannot-build")));
            event.setCancelled(true);
        }
    }
}
