/*
 * Blocks are coordinate keys into the current server's world map; equal coordinates share one
 * cell.
 */
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;

/**
 * Stand-in for Bukkit's Block: one block of the server's world, AIR unless set.
 */
public class Block {

    private final List<Integer> key;

    public Block(int x, int y, int z) {
        key = Arrays.asList(x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return new Block(key.get(0) + face.x, key.get(1) + face.y, key.get(2) + face.z);
    }

    public Material getType() {
        return Bukkit.getServer().world.getOrDefault(key, Material.AIR);
    }

    public void setType(Material type) {
        Bukkit.getServer().world.put(key, type);
    }

    public boolean isLiquid() {
        return getType() == Material.WATER || getType() == Material.STATIONARY_WATER;
    }
}
