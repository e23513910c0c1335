// Stand-in for the Bukkit API, not the real one: the base of a plugin, set up by the stand-in Server from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    // Called by the server before onEnable: the plugin's data folder and the commands its plugin.yml declares.
    public final void init(final File dataFolder, final Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    // Null for a command that plugin.yml does not declare.
    public Command getCommand(final String name) {
        return commands.get(name);
    }

    // Copies the jar's config.yml to the data folder when no file is there.
    public void saveDefaultConfig() {
        final File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    @Override
    public void reloadConfig() {
        try {
            // No defaults come from the jar's config.yml, unlike Bukkit, so a missing key reads as
            // null, 0 or false.
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
