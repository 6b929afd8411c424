/*
 * Checks that enabledByDefault = false leaves ripe wheat unmarked for 40 ticks, and that one press
 * of H brings a marker.
 */
package com.zalvelor.harvestglow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void enabledByDefaultFalseShowsNoMarkersUntilH() throws Exception {
        // These lines apply only if this is the JVM's first start, since TestGame.start does
        // nothing afterwards.
        TestGame.start("[general]", "enabledByDefault = false");
        TestGame.play("player 0 64 0", "block 1 64 0 minecraft:wheat age=7", "ticks 40");
        assertTrue(TestGame.particles().isEmpty());

        TestGame.play("press", "ticks 1");
        assertEquals(1, TestGame.particles().size());
    }
}
