/*
 * Detects airborne players whose upward movement looks sustained or artificially regular. On each
 * move, move() first skips exempt players and resets state on ground or in liquid. For each rising
 * step it then counts rises in upTime, compares the rise with the previous one in lastMotion, and
 * counts runs of tiny rises in smallRiseCount. damage() grants a one-second exemption after
 * explosion, projectile or melee hits by keeping a thread in the thread map, and move() treats any
 * entry there as exempt.
 */
package net.dorrevex.aacaddon.checks;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.konsolas.aac.api.AACAPIProvider;

import net.dorrevex.aacaddon.ui.AACSetViolation;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Check for suspicious upward motion while airborne.
 */
public class Fly implements Listener {

    public HashMap<UUID, Double> lastMotion = new HashMap<UUID, Double>();
    public HashMap<UUID, Integer> smallRiseCount = new HashMap<UUID, Integer>();
    public HashMap<UUID, Integer> upTime = new HashMap<UUID, Integer>();
    public ConcurrentHashMap<UUID, Thread> thread = new ConcurrentHashMap<UUID, Thread>();

    public boolean isLiquid(Player p) {
        // True if the block at the player's feet, the block below, or any of the four horizontal
        // neighbours of either is liquid. Standing beside water or lava therefore counts too.
        return p.getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid() || p.getLocation().getBlock().getRelative(BlockFace.SELF).isLiquid() || p.getLocation().getBlock().getRelative(BlockFace.SELF).getRelative(BlockFace.WEST).isLiquid()
                || p.getLocation().getBlock().getRelative(BlockFace.SELF).getRelative(BlockFace.NORTH).isLiquid() || p.getLocation().getBlock().getRelative(BlockFace.SELF).getRelative(BlockFace.EAST).isLiquid()
                || p.getLocation().getBlock().getRelative(BlockFace.SELF).getRelative(BlockFace.SOUTH).isLiquid() || p.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST).isLiquid()
                || p.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH).isLiquid() || p.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST).isLiquid()
                || p.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH).isLiquid();
    }

    @EventHandler
    public void damage(EntityDamageEvent e) {
        try {

            if (e.getEntity() instanceof Player) {
                final Player p = (Player) e.getEntity();

                if ((e.getCause() == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) || (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) || (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE)
                        || (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
                    // A new hit restarts the exemption. The old thread is stopped so that its
                    // delayed removal cannot end the fresh exemption early.
                    if (thread.containsKey(p.getUniqueId())) {
                        thread.get(p.getUniqueId()).stop();
                    }
                    // Exempts the player from the check for one second after knockback
                    thread.put(p.getUniqueId(), new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After one second the entry is removed, and move() checks the
                                // player again from the next event.
                                Thread.sleep(1 * 1000L);
                                thread.remove(p.getUniqueId());
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }));
                    thread.get(p.getUniqueId()).start();
                }
            }

        } catch (Exception e1) {

        }
    }

    @EventHandler
    public void move(PlayerMoveEvent e) {
        try {
            Player p = e.getPlayer();
            // While exempt, lastMotion is also dropped so the first rise afterwards is not
            // compared against a pre-knockback delta.
            if (thread.containsKey(p.getUniqueId())) {
                if (lastMotion.containsKey(p.getUniqueId())) {
                    lastMotion.remove(p.getUniqueId());
                }
                return;
            }
            // Bypassed players, players on a ladder, creative or spectator players, and players
            // allowed to fly reset upTime and lastMotion. smallRiseCount is kept.
            if (AACAPIProvider.getAPI().isBypassed(p) || p.getLocation().getBlock().getType().equals(Material.LADDER) ||
                    p.getGameMode() == GameMode.CREATIVE || p.getGameMode() == GameMode.SPECTATOR || p.getAllowFlight() || p.isFlying()) {
                if (upTime.containsKey(p.getUniqueId())) {
                    upTime.remove(p.getUniqueId());
                }
                if (lastMotion.containsKey(p.getUniqueId())) {
                    lastMotion.remove(p.getUniqueId());
                }
                return;
            }
            // Touching ground or liquid ends the airborne run, so all three counters restart.
            if (AACAPIProvider.getAPI().isPlayerOnGround(p) || isLiquid(p)) {
                if (upTime.containsKey(p.getUniqueId())) {
                    upTime.remove(p.getUniqueId());
                }
                if (smallRiseCount.containsKey(p.getUniqueId())) {
                    smallRiseCount.remove(p.getUniqueId());
                }
                if (lastMotion.containsKey(p.getUniqueId())) {
                    lastMotion.remove(p.getUniqueId());
                }
                return;
            }
            // Only rising steps are examined. Falling or level moves leave every counter
            // untouched, so upTime counts all rises since the last reset, not only consecutive
            // ones.
            if (e.getTo().getY() > e.getFrom().getY()) {
                double motion = e.getTo().getY() - e.getFrom().getY();
                if (!upTime.containsKey(p.getUniqueId())) {
                    upTime.put(p.getUniqueId(), 0);
                }
                int upTimeCount = upTime.get(p.getUniqueId());
                upTimeCount++;
                upTime.put(p.getUniqueId(), upTimeCount);
                // For example, the eighth rising step since a reset with a rise of 0.3 flags,
                // while a rise of 0.35 or more never flags here. The return skips storing
                // lastMotion for this step.
                if (upTimeCount > 7 && motion < 0.35) {
                    AACSetViolation.checkFly(p);
                    return;
                }

                if (lastMotion.containsKey(p.getUniqueId())) {
                    double last = lastMotion.get(p.getUniqueId());
                    // Two rising steps with exactly equal deltas are taken as constant-speed
                    // ascent; this flags and clears the small-rise streak.
                    if (motion == last) {
                        if (smallRiseCount.containsKey(p.getUniqueId())) {
                            smallRiseCount.remove(p.getUniqueId());
                        }
                        AACSetViolation.checkFly(p);
                    } else if (last <= 0.15 && motion <= 0.15) {
                        if (!smallRiseCount.containsKey(p.getUniqueId())) {
                            smallRiseCount.put(p.getUniqueId(), 0);
                        }
                        int i = smallRiseCount.get(p.getUniqueId());
                        i++;
                        smallRiseCount.put(p.getUniqueId(), i);
                        if (i > 2) {
                            AACSetViolation.checkFly(p);
                            if (smallRiseCount.containsKey(p.getUniqueId())) {
                                smallRiseCount.remove(p.getUniqueId());
                            }
                        }
                    } else {
                        if (smallRiseCount.containsKey(p.getUniqueId())) {
                            smallRiseCount.remove(p.getUniqueId());
                        }
                    }
                }
                // The delta is stored after the comparison, so the first rise after any reset is
                // recorded without being compared.
                lastMotion.put(p.getUniqueId(), motion);
            }
        } catch (Exception e1) {
        }

    }

}
