// Bukkit API stand-in; messages go to standard output.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public record Player(World world, List<String> permissions) implements CommandSender {

    public World getWorld() {
        return world;
    }

    @Override
    public boolean hasPermission(String name) {
        // Exact list membership, with no op status or permission defaults.
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
