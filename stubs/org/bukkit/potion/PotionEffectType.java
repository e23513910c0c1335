// Stand-in for the Bukkit API, not the real one: the potion effect Emoti gives.
package org.bukkit.potion;

public enum PotionEffectType {
    CONFUSION
}
