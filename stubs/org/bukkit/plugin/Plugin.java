// Stand-in for the Bukkit API, not the real one: what Emoti asks of its plugin object.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();

    void reloadConfig();
}
