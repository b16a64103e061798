package org.bukkit.block;

/**
 * Stand-in for Bukkit's BlockFace: the step to a neighbouring block.
 */
public enum BlockFace {
    DOWN(0, -1, 0), SELF(0, 0, 0), WEST(-1, 0, 0), NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1);

    final int x, y, z;

    BlockFace(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
