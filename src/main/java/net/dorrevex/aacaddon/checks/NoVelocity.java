/*
 * Reports a velocity violation whenever a player damages any entity while the server does not
 * consider that player on the ground.
 */
package net.dorrevex.aacaddon.checks;

import net.dorrevex.aacaddon.ui.AACSetViolation;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Check for NoVelocity entity damage by entity event.
 */
public class NoVelocity implements Listener {

    @EventHandler
    public void onAttack(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Player && !e.getDamager().isOnGround()) {
            AACSetViolation.checkVelocity((Player) e.getDamager());
        }
    }
}
