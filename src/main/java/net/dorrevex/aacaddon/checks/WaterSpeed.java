/*
 * Cancels and reports moves of 0.3 horizontal blocks or more made while the player's own block is
 * water. It uses the same skip rules as the ground speed check, but any Speed effect exempts the
 * player fully. check() raises the AAC JESUS violation level by one through the API, reading the
 * current level and writing back one more.
 */
package net.dorrevex.aacaddon.checks;

import me.konsolas.aac.api.AACAPIProvider;
import me.konsolas.aac.api.HackType;

import net.dorrevex.aacaddon.ui.AACSetViolation;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

/**
 * Check for WaterSpeed hacking.
 */

public class WaterSpeed implements Listener {

    private void check(final Player entity) {
        int i = AACAPIProvider.getAPI().getViolationLevel(entity, HackType.JESUS);
        i += 1;
        AACAPIProvider.getAPI().setViolationLevel(entity, HackType.JESUS, i);
    }

    @EventHandler
    public void onUseWaterSpeed(PlayerMoveEvent e) {
        Player u = e.getPlayer();
        Location to = e.getTo();
        Location from = e.getFrom();
        // Only horizontal distance is measured; the Y of both vectors is set to zero.
        double distance = to.toVector().setY(0).distance(from.toVector().setY(0));
        if (u.getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.SPONGE))
            return; //check if it is over a sponge
        if (u.getGameMode().equals(GameMode.CREATIVE))
            return; //gm 1 isn't checked
        if (u.getEntityId() == 100)
            return;
        if (u.getVehicle() != null)
            return;
        if (u.getAllowFlight())
            return;
        if (from.getY() < to.getY())
            return;
        if (u.hasPotionEffect(PotionEffectType.SPEED))
            return;
        else if (distance >= 0.3 && (u.getLocation().getBlock().getType() == Material.WATER || u.getLocation().getBlock().getType() == Material.STATIONARY_WATER)) {
            e.setCancelled(true);
            AACSetViolation.checkJesus(u);
        }
    }
}
