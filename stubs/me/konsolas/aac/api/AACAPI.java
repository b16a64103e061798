/*
 * Levels are stored under a list of player UUID and hack type, one count per pair.
 */
package me.konsolas.aac.api;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Stand-in for AAC's API: violation levels per player and hack type, 0 at first, and the bypassed players.
 */
public class AACAPI {

    private final HashMap<List<Object>, Integer> levels = new HashMap<List<Object>, Integer>();
    public final Set<UUID> bypassed = new HashSet<UUID>();

    public int getViolationLevel(Player p, HackType type) {
        return levels.getOrDefault(Arrays.asList(p.getUniqueId(), type), 0);
    }

    public void setViolationLevel(Player p, HackType type, int level) {
        levels.put(Arrays.asList(p.getUniqueId(), type), level);
    }

    public boolean isBypassed(Player p) {
        return bypassed.contains(p.getUniqueId());
    }

    public boolean isPlayerOnGround(Player p) {
        return p.isOnGround();
    }
}
