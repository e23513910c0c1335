// Stand-in for the Bukkit API, not the real one: Emoti only sorts the players out of nearby entities.
package org.bukkit.entity;

public interface Entity {
}
