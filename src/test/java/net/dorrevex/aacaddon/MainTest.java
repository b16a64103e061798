/*
 * Each test feeds console lines to a fresh Server built from plugin.yml and checks what it prints:
 * positions after moves and the violation levels from vl. The AAC API is one static object shared
 * by all runs. Every join makes a player with a new random UUID, so levels and bypasses do not
 * carry between runs.
 */
package net.dorrevex.aacaddon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

/**
 * The plug-in's jobs, through the stand-in server loading plugin.yml and Main as the start does.
 */
public class MainTest {

    /**
     * The four numbers follow HackType's declaration order, which is the order Server prints them
     * in.
     */
    private static final String LEVELS = ": SPEED %d JESUS %d VELOCITY %d FLY %d\n";

    /**
     * Output is read back as UTF-8 because the AAC prefix holds a section sign.
     */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Server server = new Server(new PrintStream(printed, true, "UTF-8"));
        server.enable();
        for (String line : lines) {
            server.console(line);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void startCreatesMainAndLogsTheVersion() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Main's start logs through jline's Log, so this buffer catches the line; finally restores
        // standard error for later tests.
        jline.internal.Log.setOutput(new PrintStream(log, true));
        try {
            assertTrue(new Server(System.out).enable() instanceof Main);
        } finally {
            jline.internal.Log.setOutput(System.err);
        }
        assertTrue(log.toString().contains("AACA loaded, version: 3.5."));
    }

    @Test
    public void commandAnswersWithTheVersion() throws Exception {
        // aacaddon is no console word, so it reaches onCommand through plugin.yml's commands, with
        // println as the sender.
        assertEquals("§6[AAC] §f> §6AACAddon 3.5: Haxor rekker (~ExampleDev)\n", run("aacaddon"));
    }

    @Test
    public void speedCancelsAFastMove() throws Exception {
        // Stone under y 64 grounds the player. The half-block step is cancelled, the position
        // stays at the start and SPEED is 1. A speed effect does not excuse the same step.
        assertEquals("steve is at 0.00 64.00 0.00 (move cancelled)\nsteve" + String.format(LEVELS, 1, 0, 0, 0),
                run("block 0 63 0 STONE", "join steve 0 64 0", "move steve 0.5 64 0", "vl steve"));
        assertTrue(run("join a 0 64 0", "set a speed true", "move a 0.5 64 0").contains("cancelled"));
    }

    @Test
    public void waterSpeedCancelsAFastMoveInWater() throws Exception {
        // A 0.35 step inside a water block is cancelled for JESUS, in flowing or stationary water.
        assertEquals("steve is at 0.50 64.00 0.50 (move cancelled)\nsteve" + String.format(LEVELS, 0, 1, 0, 0),
                run("block 0 64 0 WATER", "join steve 0.5 64 0.5", "move steve 0.85 64 0.5", "vl steve"));
        assertTrue(run("block 0 64 0 STATIONARY_WATER", "join a 0 64 0", "move a 0.35 64 0").contains("cancelled"));
    }

    @Test
    public void flyFlagsTheSameRiseTwice() throws Exception {
        // With nothing below, the second 0.25 rise sets FLY to 1 and puts the player at 96.25,
        // four below 100.25. The line has no cancelled mark because the handler teleported the
        // player rather than cancelling the move. Over stone at 63 the player lands at 64.25.
        assertTrue(run("join steve 0 100 0", "move steve 0 100.25 0", "move steve 0 100.5 0", "vl steve")
                .endsWith("steve is at 0.00 96.25 0.00\nsteve" + String.format(LEVELS, 0, 0, 0, 1)));
        assertTrue(run("block 0 63 0 STONE", "join a 0 66 0", "move a 0 66.25 0", "move a 0 66.5 0")
                .endsWith("a is at 0.00 64.25 0.00\n"));
    }

    @Test
    public void akrienGodModeCancelsADeadFlyersMove() throws Exception {
        // A dead player marked as flying has the sideways move cancelled and is put at 96.
        assertEquals("steve is at 0.00 96.00 0.00 (move cancelled)\nsteve" + String.format(LEVELS, 0, 0, 0, 1),
                run("join steve 0 100 0", "die steve", "set steve flying true", "move steve 0 100 0.2", "vl steve"));
    }

    @Test
    public void noVelocityFlagsAHitFromTheAirOnly() throws Exception {
        // Alex stands in air at 70 and steve on stone; only alex ends with VELOCITY 1.
        assertEquals("alex" + String.format(LEVELS, 0, 0, 1, 0) + "steve" + String.format(LEVELS, 0, 0, 0, 0),
                run("block 0 63 0 STONE", "join steve 0 64 0", "join alex 0 70 0",
                        "damage steve ENTITY_ATTACK alex", "damage alex ENTITY_ATTACK steve", "vl alex", "vl steve"));
    }

    @Test
    public void speedAndWaterSpeedLeaveSpongeCreativeAndRisingAlone() throws Exception {
        String out = run("block 0 64 0 WATER", "block 0 63 0 SPONGE", "join a 0.5 64 0.5", "move a 1 64 0.5",
                "block 5 64 0 WATER", "join b 5.5 64 0.5", "set b gamemode creative", "move b 6 64 0.5",
                "block 9 64 0 WATER", "join c 9.5 64 0.5", "move c 10 64.1 0.5", "vl a", "vl b", "vl c");
        assertFalse(out, out.contains("cancelled") || out.contains("SPEED 1") || out.contains("JESUS 1"));
    }

    @Test
    public void flyLeavesDamagedBypassedAndGroundedPlayersAlone() throws Exception {
        String out = run("join a 0 100 0", "damage a PROJECTILE", "move a 0 100.25 0", "move a 0 100.5 0",
                "join b 5 100 0", "set b bypass true", "move b 5 100.25 0", "move b 5 100.5 0",
                "block 9 63 0 STONE", "join c 9 64 0", "move c 9 64.25 0", "move c 9 64.5 0", "vl a", "vl b", "vl c");
        assertFalse(out, out.contains("FLY 1"));
    }

    @Test
    public void flyFlagsTheFourthOfASmallRiseRun() throws Exception {
        // Rises of 0.1, 0.11 and 0.12 leave FLY at 0. A fourth rise of 0.13 flags FLY and drops
        // the player from 100.33 to 96.33.
        String rises = "join steve 0 100 0,move steve 0 100.1 0,move steve 0 100.21 0,move steve 0 100.33 0,";
        assertTrue(run((rises + "vl steve").split(",")).endsWith("steve" + String.format(LEVELS, 0, 0, 0, 0)));
        assertTrue(run((rises + "move steve 0 100.46 0,vl steve").split(","))
                .endsWith("steve is at 0.00 96.33 0.00\nsteve" + String.format(LEVELS, 0, 0, 0, 1)));
    }

    @Test
    public void deathClearsTheFlyState() throws Exception {
        String rises = "join steve 0 100 0,move steve 0 100.16 0,move steve 0 100.33 0,move steve 0 100.51 0,"
                + "move steve 0 100.7 0,move steve 0 100.9 0,move steve 0 101.11 0,move steve 0 101.33 0,";
        String eighth = "move steve 0 101.56 0,vl steve";
        assertTrue(run((rises + eighth).split(",")).endsWith("steve" + String.format(LEVELS, 0, 0, 0, 1)));
        // The same eight rises end with FLY 1, or with FLY 0 when die comes before the eighth.
        assertTrue(run((rises + "die steve," + eighth).split(",")).endsWith("steve" + String.format(LEVELS, 0, 0, 0, 0)));
    }
}
