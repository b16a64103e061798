package org.bukkit.craftbukkit.libs.jline.internal;

/**
 * Stand-in for CraftBukkit's relocated copy of jline 2's Log: hands on to jline's own.
 */
public final class Log {

    public static void info(Object... messages) {
        jline.internal.Log.info(messages);
    }
}
