// Stand-in for the Bukkit API, not the real one: the stand-in server fires no events, so a registered listener is never called.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public class PluginManager {

    public void registerEvents(final Listener listener, final Plugin plugin) {
    }
}
