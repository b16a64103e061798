/*
 * Cancels any move by a player who is both dead and flying, and reports it through the fly
 * violation helper.
 */
package net.dorrevex.aacaddon.checks;

import net.dorrevex.aacaddon.ui.AACSetViolation;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Flags and cancels movement of players that fly while dead.
 */
public class AkrienGodMode implements Listener {

    @EventHandler
    public void onUseGodMode(PlayerMoveEvent e) {
        if (e.getPlayer().isDead() && e.getPlayer().isFlying()) {
            e.setCancelled(true);
            AACSetViolation.checkFly(e.getPlayer());
        }


    }


}
