// Stand-in for the Bukkit API, not the real one: marks an event listener; the stand-in server fires no events.
package org.bukkit.event;

public interface Listener {
}
