/*
 * Drives ticks through TestGame and checks what a scan yields: which ripe crops near the player
 * enter ClientCropScanCache and which particles mark them. It also covers how a missing level or
 * player, maxParticlesPerScan and scanIntervalTicks change that.
 */
package com.zalvelor.harvestglow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvelor.harvestglow.client.ClientCropScanCache;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MarkingTest {
    @BeforeEach
    void startAndReset() throws Exception {
        TestGame.start();
        // reset gives a fresh level with no particles yet and makes the next tick scan.
        TestGame.reset();
    }

    @Test
    void marksReadyCropsAroundThePlayerOnly() {
        // Only 2 64 1 qualifies: the carrots are at age 3, x 25 lies past the default horizontal
        // radius 24, and y 73 is 9 above, past vertical radius 8.
        TestGame.play("block 2 64 1 minecraft:wheat age=7", "block 3 64 1 minecraft:carrots age=3",
                "block 25 64 0 minecraft:wheat age=7", "block 0 73 0 minecraft:wheat age=7", "ticks 1");

        assertEquals(List.of(new BlockPos(2, 64, 1)), ClientCropScanCache.getReadyCrops());
        // The marker sits at the block's centre, just above it: 2 + 0.5, 64 + 1.05, 1 + 0.5.
        assertEquals(List.of(new ClientLevel.AddedParticle(ParticleTypes.HAPPY_VILLAGER, 2.5, 65.05, 1.5)),
                TestGame.particles());
    }

    @Test
    void noLevelOrNoPlayerClearsTheList() {
        ClientLevel level = Minecraft.getInstance().level;
        TestGame.play("block 2 64 1 minecraft:wheat age=7", "ticks 1");
        Minecraft.getInstance().level = null;
        TestGame.play("ticks 1");
        assertTrue(ClientCropScanCache.getReadyCrops().isEmpty());

        Minecraft.getInstance().level = level;
        // Twenty ticks, the default scan interval, leave room for a scan.
        TestGame.play("ticks 20");
        assertEquals(1, ClientCropScanCache.getReadyCrops().size());
        Minecraft.getInstance().player = null;
        TestGame.play("ticks 1");
        assertTrue(ClientCropScanCache.getReadyCrops().isEmpty());
    }

    @Test
    void maxParticlesPerScanCapsTheMarkers() {
        TestGame.config("[render]", "maxParticlesPerScan = 8");
        for (int x = 1; x <= 10; x++) {
            TestGame.play("block " + x + " 64 0 minecraft:wheat age=7");
        }
        TestGame.play("ticks 1");

        // The cap limits particles only, so all ten crops stay listed.
        assertEquals(10, ClientCropScanCache.getReadyCrops().size());
        assertEquals(8, TestGame.particles().size());
    }

    @Test
    void scanIntervalTicksSpacesTheScans() {
        TestGame.config("[general]", "scanIntervalTicks = 5");
        TestGame.play("block 1 64 0 minecraft:wheat age=7", "ticks 5");
        // The scan on the first tick gives one particle, and the next scan falls on tick 6, five
        // ticks later.
        assertEquals(1, TestGame.particles().size());
        TestGame.play("ticks 1");
        assertEquals(2, TestGame.particles().size());
    }
}
