/*
 * Runs the whole plug-in through Bukkit.main by feeding it console lines and comparing what it
 * prints, with color codes removed. Each line is a world name, comma-separated permissions ("-"
 * grants none of the plug-in's), then either a command label with arguments or "place"/"break".
 * Every run deletes the config first, so onEnable writes fresh defaults and tests cannot see each
 * other's edits.
 */
package me.valnemex.worldlock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * Drives the stand-in server's console.
 */
class WorldLockTest {

    static final Path CONFIG = Path.of("plugins/WorldLock/config.yml");
    /**
     * The sender is in world, holds worldlock.admin and uses the worldlock label; callers append
     * the subcommand.
     */
    static final String ADMIN = "world worldlock.admin worldlock ";

    static InputStream in(String lines) {
        return new ByteArrayInputStream(lines.getBytes());
    }

    static String run(InputStream in) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Files.deleteIfExists(CONFIG);
        System.setIn(in);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Blocks until the input is used up, then returns.
        Bukkit.main(null);
        System.setOut(console);
        // Removes each section sign with the character after it, which are the codes ChatColor
        // produces from the config's messages.
        return out.toString("UTF-8").replaceAll("\u00a7.", "");
    }

    @Test
    void reloadKeepsEditsMadeOnDisk() throws Exception {
        // SequenceInputStream reads this stream first, after onEnable has saved the config, so its
        // one read edits the file and returns -1 to move on to the real lines.
        InputStream edit = new InputStream() {
            @Override
            public int read() throws IOException {
                Files.writeString(CONFIG, Files.readString(CONFIG).replace("Reloaded", "Done"));
                return -1;
            }
        };
        // The first reload still prints "Reloaded." and the second prints "Done.", the text
        // written to disk before either ran.
        assertEquals("Reloaded.\nDone.\n", run(new SequenceInputStream(edit, in(ADMIN + "reload\n" + ADMIN + "reload"))));
    }

    @Test
    void lockStoresTheWorldOnce() throws Exception {
        // "World" and "world" name the same world, so it is stored once; "mars" is no world.
        assertEquals("Locked world.\nLocked world.\nUnknown world.\n", run(in(ADMIN + "lock World\n" + ADMIN + "lock world\n" + ADMIN + "lock mars")));
        // Keeps the saved YAML before the messages key, which is the locked-worlds list.
        assertEquals("locked-worlds:\n- world\n", Files.readString(CONFIG).split("messages")[0]);
    }

    @Test
    void unlockAllowsBuildingAgain() throws Exception {
        // "WORLD" matches the locked world ignoring case, and the last line is a plain place.
        assertEquals("Locked world.\nUnlocked world.\nallowed\n", run(in(ADMIN + "lock world\n" + ADMIN + "unlock WORLD\nworld - place")));
    }

    @Test
    void buildingInALockedWorldNeedsBypass() throws Exception {
        // The bypass holder may place, and world_nether is not locked.
        assertEquals("Locked world.\nLocked!\ncancelled\nLocked!\ncancelled\nallowed\nallowed\n",
                run(in(ADMIN + "lock world\nworld - place\nworld - break\nworld worldlock.bypass place\nworld_nether - break")));
    }

    @Test
    void refusalsSayWhy() throws Exception {
        // The first sender lacks worldlock.admin; "lock" has no world and "open" is no subcommand.
        assertEquals("No permission.\nInvalid usage.\nInvalid usage.\n", run(in("world - worldlock reload\n" + ADMIN + "lock\n" + ADMIN + "open world")));
    }
}
