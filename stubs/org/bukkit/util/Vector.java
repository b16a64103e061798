/*
 * Only setY mutates; Bukkit's Vector has more.
 */
package org.bukkit.util;

/**
 * Stand-in for Bukkit's Vector.
 */
public class Vector {

    private final double x, z;
    private double y;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public double distance(Vector o) {
        return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
    }
}
