// Stand-in for the Bukkit API, not the real one: a plugin's config.yml, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    // An empty configuration when the file is missing or empty.
    public FileConfiguration(final File file) throws IOException {
        Map<String, Object> read = null;
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                read = new Yaml().load(in);
            }
        }
        values = read == null ? Collections.emptyMap() : read;
    }

    public String getString(final String path) {
        // The path is read as one top-level key, where Bukkit follows dotted paths into nested
        // sections.
        final Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(final String path) {
        final Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(final String path) {
        final Object value = values.get(path);
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    public double getDouble(final String path) {
        final Object value = values.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(final String path) {
        return Boolean.TRUE.equals(values.get(path));
    }
}
