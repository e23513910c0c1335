// Stand-in for the Bukkit API, not the real one: the effects Emoti plays.
package org.bukkit;

public enum Effect {
    HEART, VILLAGER_THUNDERCLOUD, POTION_SWIRL
}
