/*
 * Console lines drive everything: block writes the world map; join, move, damage and die fire
 * events through the plugin manager; vl prints AAC levels. Any other word listed under plugin.yml
 * commands goes to the plug-in's onCommand. Call enable before console, since console needs
 * commands and plugin to be set.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.konsolas.aac.api.AACAPIProvider;
import me.konsolas.aac.api.HackType;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: one world of blocks, the players who joined, and a console
 * whose lines play the server's and the players' part. Its main is the project's start.
 */
public class Server {

    public final Map<List<Integer>, Material> world = new HashMap<List<Integer>, Material>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private Map<String, Object> commands;
    private JavaPlugin plugin;

    public Server(PrintStream out) {
        this.out = out;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(System.out, true, "UTF-8"));
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.console(line);
        }
    }

    /** Reads plugin.yml, becomes Bukkit's server, creates the class that main: names and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Object>) description.get("commands");
        Bukkit.setServer(this);
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /** Carries out one console line; a bad line prints a one-line error. */
    public void console(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "":
                    break;
                case "block":
                    location(w, 1).getBlock().setType(Material.valueOf(w[4].toUpperCase()));
                    break;
                case "join":
                    Location spawn = location(w, 2);
                    Player joined = players.containsKey(w[1]) ? players.get(w[1]) : new Player(spawn);
                    joined.teleport(spawn);
                    players.put(w[1], joined);
                    pluginManager.callEvent(new PlayerJoinEvent(joined));
                    break;
                case "set":
                    set(player(w[1]), w[2], w[3]);
                    break;
                case "move":
                    move(w[1], location(w, 2));
                    break;
                case "damage":
                    DamageCause cause = DamageCause.valueOf(w[2].toUpperCase());
                    pluginManager.callEvent(w.length > 3 ? new EntityDamageByEntityEvent(player(w[3]), player(w[1]), cause)
                            : new EntityDamageEvent(player(w[1]), cause));
                    break;
                case "die":
                    player(w[1]).dead = true;
                    pluginManager.callEvent(new PlayerDeathEvent(player(w[1])));
                    break;
                case "vl":
                    StringBuilder levels = new StringBuilder(w[1] + ":");
                    for (HackType type : HackType.values()) {
                        levels.append(' ').append(type).append(' ').append(AACAPIProvider.getAPI().getViolationLevel(player(w[1]), type));
                    }
                    out.println(levels);
                    break;
                default:
                    if (!commands.containsKey(w[0])) {
                        out.println("Unknown command: " + w[0]);
                        break;
                    }
                    plugin.onCommand(out::println, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length));
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e);
        }
    }

    private Location location(String[] w, int i) {
        return new Location(Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException(name + " has not joined");
        }
        return players.get(name);
    }

    private void set(Player p, String key, String value) {
        boolean on = Boolean.parseBoolean(value);
        if (key.equals("gamemode")) {
            p.gameMode = GameMode.valueOf(value.toUpperCase());
        } else if (key.equals("flying")) {
            p.flying = on;
        } else if (key.equals("allowflight")) {
            p.allowFlight = on;
        } else if (key.equals("speed")) {
            p.speed = on;
        } else if (key.equals("bypass") && on) {
            AACAPIProvider.getAPI().bypassed.add(p.getUniqueId());
        } else if (key.equals("bypass")) {
            AACAPIProvider.getAPI().bypassed.remove(p.getUniqueId());
        } else {
            throw new IllegalArgumentException("unknown key " + key);
        }
    }

    /** The player stands at the move's end unless a handler cancelled it or moved the player itself. */
    private void move(String name, Location to) {
        Player p = player(name);
        Location at = p.getLocation();
        PlayerMoveEvent move = new PlayerMoveEvent(p, at.clone(), to);
        pluginManager.callEvent(move);
        // The test is identity, not equality: a handler's teleport swaps in a new Location object,
        // and then the move's end is not applied.
        if (!move.isCancelled() && p.getLocation() == at) {
            p.teleport(move.getTo());
        }
        Location now = p.getLocation();
        out.printf(Locale.ROOT, "%s is at %.2f %.2f %.2f%s%n", name, now.getX(), now.getY(), now.getZ(), move.isCancelled() ? " (move cancelled)" : "");
    }
}
