// Stand-in for the Bukkit API, not the real one: a place in a world, written from Emoti's calls.
package org.bukkit;

public class Location {

    private final World world;
    private final double x;
    private double y;
    private final double z;

    public Location(final World world, final double x, final double y, final double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setY(final double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Bukkit's distance throws IllegalArgumentException for locations in different worlds; this
     * stub ignores the worlds.
     */
    public double distance(final Location other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    @Override
    public String toString() {
        return world.getName() + " " + x + " " + y + " " + z;
    }
}
