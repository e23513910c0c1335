// Stand-in for the Bukkit API, not the real one: an online player of the stand-in Server, written from Emoti's calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender, Entity {

    private final String name;
    private final Location location;
    private double health = 20.0;
    private boolean op;
    private final List<String> messages = new ArrayList<>();
    private final List<PotionEffect> effects = new ArrayList<>();

    public Player(final String name, final Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    // A copy, as in Bukkit: changing it moves nobody.
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public World getWorld() {
        return location.getWorld();
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(final double health) {
        this.health = health;
        // Any value is taken; Bukkit throws below 0 or above the maximum health.
        Bukkit.getServer().print("* " + name + "'s health is now " + health);
    }

    // An op has every permission; plugin.yml declares none, so others have none.
    public boolean hasPermission(final String permission) {
        return op;
    }

    public void setOp(final boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(final String message) {
        messages.add(message);
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    // The other players of the same world inside the box that reaches x, y and z blocks each way.
    public List<Entity> getNearbyEntities(final double x, final double y, final double z) {
        // Only players; Bukkit returns every kind of entity.
        final List<Entity> nearby = new ArrayList<>();
        for (final Player other : Bukkit.getOnlinePlayers()) {
            final Location there = other.location;
            if (other != this && there.getWorld() == getWorld() && Math.abs(there.getX() - location.getX()) <= x
                    && Math.abs(there.getY() - location.getY()) <= y && Math.abs(there.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    public void addPotionEffect(final PotionEffect effect) {
        effects.add(effect);
        Bukkit.getServer().print("* " + name + " gets " + effect);
    }

    public List<PotionEffect> getEffects() {
        return effects;
    }
}
