/*
 * Unlike Bukkit's, it has no damage amount or cancel flag.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Stand-in for Bukkit's EntityDamageEvent.
 */
public class EntityDamageEvent {

    public enum DamageCause {
        BLOCK_EXPLOSION, ENTITY_EXPLOSION, PROJECTILE, ENTITY_ATTACK, FALL
    }

    private final Entity entity;
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }
}
