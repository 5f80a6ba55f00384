// Stand-in for the Bukkit API and a Minecraft server.
package org.bukkit;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Stream;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static PluginManager pluginManager;

    public static World getWorld(String name) {
        // A fixed list, unlike the server's loaded worlds.
        return Stream.of("world", "world_nether", "world_the_end").filter(name::equalsIgnoreCase).findFirst().map(World::new).orElse(null);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit has no main method; this one loads plugin.yml, enables the plug-in and replays
     * console lines as commands or block events.
     */
    public static void main(String[] args) throws Exception {
        pluginManager = new PluginManager();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(description);
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            Player player = new Player(getWorld(words[0]), List.of(words[1].split(",")));
            BlockEvent event = words[2].equals("place") ? new BlockPlaceEvent(player) : words[2].equals("break") ? new BlockBreakEvent(player) : null;
            if (event == null) {
                plugin.getCommand(words[2]).execute(player, words[2], Arrays.copyOfRange(words, 3, words.length));
            } else {
                pluginManager.callEvent(event);
                System.out.println(event.isCancelled() ? "cancelled" : "allowed");
            }
        }
    }
}
