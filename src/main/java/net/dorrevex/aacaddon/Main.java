/*
 * Plugin entry point that registers five check listeners and itself when enabled, and answers one
 * command. It owns three per-player counter maps and a thread map, and hands all four to the Fly
 * check before registering it. As a result, Fly and this class's join and death handlers read and
 * clear the same state. The maps are assigned before registration, so by the time Fly receives its
 * first event it is already using these shared maps.
 */
package net.dorrevex.aacaddon;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.dorrevex.aacaddon.checks.AkrienGodMode;
import net.dorrevex.aacaddon.checks.Fly;
import net.dorrevex.aacaddon.checks.NoVelocity;
import net.dorrevex.aacaddon.checks.Speed;
import net.dorrevex.aacaddon.checks.WaterSpeed;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {


    /**
     * Keyed by player UUID, this holds the last upward Y delta that Fly recorded.
     */
    public HashMap<UUID, Double> lastMotion = new HashMap<UUID, Double>();
    public HashMap<UUID, Integer> smallRiseCount = new HashMap<UUID, Integer>();
    public HashMap<UUID, Integer> upTime = new HashMap<UUID, Integer>();
    /**
     * Holds the players currently exempt from Fly, with an entry present while a one-second
     * exemption thread runs. It is concurrent because that thread removes its own entry off the
     * server thread.
     */
    public ConcurrentHashMap<UUID, Thread> thread = new ConcurrentHashMap<UUID, Thread>();

    @Override
    public void onEnable() {
        Log.info("AACA loaded, version: 3.5. Fix: WaterSpeed, Fly, Akrien God-Mode, BunnyHop.");
        Bukkit.getServer().getPluginManager().registerEvents(new AkrienGodMode(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new NoVelocity(), this);
        Fly fly = new Fly();
        // Fly's default maps are replaced here so that the join and death handlers below clear the
        // same entries Fly uses.
        fly.lastMotion = lastMotion;
        fly.smallRiseCount = smallRiseCount;
        fly.upTime = upTime;
        fly.thread = thread;
        Bukkit.getServer().getPluginManager().registerEvents(fly, this);
        Bukkit.getServer().getPluginManager().registerEvents(new WaterSpeed(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Speed(), this);
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (command.getName().equalsIgnoreCase("aacaddon")) {
            sender.sendMessage("§6[AAC] §f> §6AACAddon 3.5: Haxor rekker (~ExampleDev)");
        }
        return false;
    }

    @EventHandler
    public void join(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Only lastMotion is cleared on join. Fly itself resets upTime and smallRiseCount once the
        // player touches ground or liquid.
        if (lastMotion.containsKey(p.getUniqueId())) {
            lastMotion.remove(p.getUniqueId());
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {

        Player p = e.getEntity();

        // On death all three Fly counters are dropped, so a respawned player starts counting from
        // zero. Thread entries are left to expire on their own.
        if (upTime.containsKey(p.getUniqueId())) {
            upTime.remove(p.getUniqueId());
        }
        if (smallRiseCount.containsKey(p.getUniqueId())) {
            smallRiseCount.remove(p.getUniqueId());
        }
        if (lastMotion.containsKey(p.getUniqueId())) {
            lastMotion.remove(p.getUniqueId());
        }
    }


}
