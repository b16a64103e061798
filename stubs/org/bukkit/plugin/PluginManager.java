/*
 * Handlers run in registration order with no priorities. A handler's exception reaches the caller,
 * whereas Bukkit logs it and goes on.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: an event reaches every handler whose parameter type it is an instance of.
 */
public class PluginManager {

    private final List<Consumer<Object>> handlers = new ArrayList<Consumer<Object>>();

    public void registerEvents(final Listener listener, JavaPlugin plugin) {
        for (final Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("could not pass event to " + method, e);
                        }
                    }
                });
            }
        }
    }

    public void callEvent(Object event) {
        for (Consumer<Object> handler : handlers) {
            handler.accept(event);
        }
    }
}
