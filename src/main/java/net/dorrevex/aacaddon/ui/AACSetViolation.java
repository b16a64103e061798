/*
 * Raises a player's AAC violation level by one for a chosen hack type by reading the current level
 * and writing back the incremented value; the fly check also moves the player downward.
 */
package net.dorrevex.aacaddon.ui;

import me.konsolas.aac.api.AACAPIProvider;
import me.konsolas.aac.api.HackType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class AACSetViolation {
    public static void checkSpeed(Player entity){
        // The level is read and then written back in two separate API calls.
        int i = AACAPIProvider.getAPI().getViolationLevel(entity, HackType.SPEED);
        i++;
        AACAPIProvider.getAPI().setViolationLevel(entity, HackType.SPEED, i);
    }
    public static void checkJesus(Player entity){
        int i = AACAPIProvider.getAPI().getViolationLevel(entity, HackType.JESUS);
        i++;
        AACAPIProvider.getAPI().setViolationLevel(entity, HackType.JESUS, i);
    }
    public static void checkVelocity(Player entity){
        int i = AACAPIProvider.getAPI().getViolationLevel(entity, HackType.VELOCITY);
        i++;
        AACAPIProvider.getAPI().setViolationLevel(entity, HackType.VELOCITY, i);
    }
    public static void checkFly(Player entity){
        int i = AACAPIProvider.getAPI().getViolationLevel(entity, HackType.FLY);
        i++;
        AACAPIProvider.getAPI().setViolationLevel(entity, HackType.FLY, i);
        // pull the flying player 4 blocks down, but not below the first block under them that isn't air
        Location to = entity.getLocation().clone();
        // Example: with the player at y=70 and air at y=69 and y=68 over a solid block at y=67,
        // the loop steps to 69, then 68, then stops, leaving them standing on it; any type other
        // than AIR, such as water, stops the loop.
        for (int down = 0; down < 4 && to.getBlock().getRelative(BlockFace.DOWN).getType() == Material.AIR; down++) {
            to.subtract(0, 1, 0);
        }
        // Teleports even when the loop moved nothing, in which case the target is the current
        // location.
        entity.teleport(to);
    }
}
