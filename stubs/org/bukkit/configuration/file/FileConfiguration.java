// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> root;

    public FileConfiguration(InputStream in) {
        root = new Yaml().load(in);
    }

    public String getString(String path) {
        // Casts, so a non-string value throws; Bukkit returns its toString.
        return (String) section(path).get(key(path));
    }

    public List<String> getStringList(String path) {
        return (List<String>) section(path).get(key(path));
    }

    public void set(String path, Object value) {
        section(path).put(key(path), value);
    }

    public void save(File file) {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try {
            Files.writeString(file.toPath(), new Yaml(options).dump(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Map<String, Object> section(String path) {
        int dot = path.lastIndexOf('.');
        // A missing parent section throws NullPointerException here, where Bukkit's set creates it
        // and its getters return null.
        return dot < 0 ? root : (Map<String, Object>) section(path.substring(0, dot)).get(key(path.substring(0, dot)));
    }

    private static String key(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
