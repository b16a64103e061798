/*
 * Cancels and reports horizontal moves that are too long for one event. It skips players over
 * sponge, in creative, riding, allowed to fly, or moving upward.
 */
package net.dorrevex.aacaddon.checks;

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
 * Check for SpeedHacking.
 */
public class Speed implements Listener {


    @EventHandler
    public void onUseSpeed(PlayerMoveEvent e) {
        Player u = e.getPlayer();
        Location to = e.getTo();
        Location from = e.getFrom();
        // Y is zeroed on both vectors, so only horizontal distance counts. A move from (0,64,0) to
        // (0.3,63,0.4) gives 0.5.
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
        // A player with the Speed effect passes below 0.42, but 0.42 or more still reaches the
        // branch below and is flagged. Without the effect, the limit is 0.41.
        if (u.hasPotionEffect(PotionEffectType.SPEED) && distance < 0.42)
            return;
        else if (distance >= 0.41) {
            e.setCancelled(true);
            AACSetViolation.checkSpeed(u);
        }
    }
}
