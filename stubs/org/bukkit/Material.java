package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the block types the checks and the console use.
 */
public enum Material {
    AIR, STONE, LADDER, SPONGE, WATER, STATIONARY_WATER
}
