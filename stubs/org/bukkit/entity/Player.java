/*
 * hasPotionEffect answers true only for SPEED with the speed field set.
 */
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for Bukkit's Player; the console sets its public fields.
 */
public class Player extends Entity {

    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean allowFlight, flying, dead, speed;

    public Player(Location location) {
        super(location);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return type == PotionEffectType.SPEED && speed;
    }
}
