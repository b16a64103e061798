package me.konsolas.aac.api;

/**
 * Stand-in for AAC's HackType: the types this plug-in raises.
 */
public enum HackType {
    SPEED, JESUS, VELOCITY, FLY
}
