// Stand-in for the Bukkit API, not the real one: written from Emoti's calls, it hands them to the stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * This overwrites freely; Bukkit's setServer throws once a server is set.
     */
    public static void setServer(final Server newServer) {
        server = newServer;
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(final String name) {
        return server.getPlayer(name);
    }

    public static void broadcastMessage(final String message) {
        server.broadcastMessage(message);
    }
}
