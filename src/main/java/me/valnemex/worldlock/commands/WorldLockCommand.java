/*
 * Handles an admin command that reloads the plugin config, or adds or removes a world name in the
 * "locked-worlds" config list that the block listener reads on each event. Senders lacking
 * "worldlock.admin" get only the no-permission message. With one argument it must be "reload";
 * with two it must be "lock" or "unlock" followed by the name of a loaded world. Every path
 * returns true, and any other argument shape gets the invalid-usage reply.
 */
package me.valnemex.worldlock.commands;

import java.util.ArrayList;
import java.util.Set;
import java.util.stream.Collectors;

import me.valnemex.worldlock.WorldLock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WorldLockCommand implements CommandExecutor {

    private final WorldLock worldLock;

    public WorldLockCommand(WorldLock worldLock) {
        this.worldLock = worldLock;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Permission is checked before any argument parsing, so unauthorized senders never see
        // usage errors.
        if (!sender.hasPermission("worldlock.admin")) {
            sender.sendMessage(color(worldLock.getConfig().getString("messages.no-permission")));
            return true;
        }

        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("reload")) {
                sender.sendMessage(color(worldLock.getConfig().getString("messages.reloaded")));

                // reloadConfig reads the file from disk, then saveConfig writes that loaded state
                // back.
                worldLock.reloadConfig();
                worldLock.saveConfig();

                return true;
            }
            else {
                sender.sendMessage(color("&cInvalid usage."));
                return true;
            }

        } else if (args.length == 2) {
            if (args[0].equalsIgnoreCase("lock")) {
                String worldArg = args[1];
                // Bukkit.getWorld only finds loaded worlds, so a misspelled or unloaded name
                // yields null and the unknown-world reply.
                World world = Bukkit.getWorld(worldArg);

                if (world == null) {
                    sender.sendMessage(color(worldLock.getConfig().getString("messages.unknown-world")));
                    return true;
                }

                // Entries are lowercased into a set, so duplicates and differently cased copies
                // merge; for example ["World", "world"] becomes {"world"}.
                Set<String> lockedWorlds = worldLock.getConfig().getStringList("locked-worlds")
                        .stream()
                        .map(String::toLowerCase)
                        .collect(Collectors.toSet());

                // The stored entry is the lowercased argument, while the reply below uses the
                // world's own name.
                lockedWorlds.add(worldArg.toLowerCase());

                worldLock.getConfig().set("locked-worlds", new ArrayList<>(lockedWorlds));

                // Saving persists the list; since the listener matches names ignoring case, the
                // lowercase form still matches the real world.
                worldLock.saveConfig();
                worldLock.reloadConfig();

                sender.sendMessage(color(worldLock.getConfig().getString("messages.world-locked").replace("%world%", world.getName())));

                return true;
            }
            else if (args[0].equalsIgnoreCase("unlock")) {
                String worldArg = args[1];
                World world = Bukkit.getWorld(worldArg);

                if (world == null) {
                    sender.sendMessage(color(worldLock.getConfig().getString("messages.unknown-world")));
                    return true;
                }

                Set<String> lockedWorlds = worldLock.getConfig().getStringList("locked-worlds")
                        .stream()
                        .map(String::toLowerCase)
                        .collect(Collectors.toSet());

                // Removal works because the set was lowercased first; removing a name that is
                // absent leaves the set unchanged, but the list is still rewritten and saved.
                lockedWorlds.remove(worldArg.toLowerCase());

                worldLock.getConfig().set("locked-worlds", new ArrayList<>(lockedWorlds));

                worldLock.saveConfig();
                worldLock.reloadConfig();

                sender.sendMessage(color(worldLock.getConfig().getString("messages.world-unlocked").replace("%world%", world.getName())));

                return true;
            }
        }

        // Reached when there are no arguments or more than two, or when two arguments start with
        // neither lock nor unlock.
        sender.sendMessage(color("&cInvalid usage."));
        return true;
    }

    /**
     * Translates '&' color codes such as "&c" into chat color codes.
     */
    private String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
