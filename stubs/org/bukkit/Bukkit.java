package org.bukkit;

/**
 * Stand-in for Bukkit's entry point: holds the server that the plug-in reaches.
 */
public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // Replaces any earlier server, where Bukkit throws if one is already set.
        Bukkit.server = server;
    }
}
