// Stand-in for the Bukkit API, not the real one: a world renders nothing, it prints the effects played in it.
package org.bukkit;

public class World {

    private final String name;

    public World(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * This only prints and ignores data.
     */
    public void playEffect(final Location location, final Effect effect, final int data) {
        Bukkit.getServer().print("* effect " + effect + " at " + location);
    }
}
