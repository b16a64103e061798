package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * Stand-in for Bukkit's Entity.
 */
public class Entity {

    private static int lastId;

    private final UUID uniqueId = UUID.randomUUID();
    private final int entityId = ++lastId;
    private Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public int getEntityId() {
        return entityId;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    /** The stand-in world has no vehicles. */
    public Entity getVehicle() {
        return null;
    }

    /** Standing exactly on the top of a block that is neither AIR nor liquid. */
    public boolean isOnGround() {
        Block below = location.getBlock().getRelative(BlockFace.DOWN);
        return location.getY() == Math.floor(location.getY()) && below.getType() != Material.AIR && !below.isLiquid();
    }
}
