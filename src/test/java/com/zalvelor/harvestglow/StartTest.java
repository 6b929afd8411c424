/*
 * Checks that starting the mod registers one toggle key, H, under the harvestglow category, and
 * writes a config file holding every default setting.
 */
package com.zalvelor.harvestglow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersTheToggleKeyAndWritesTheDefaultConfig() throws Exception {
        TestGame.start();

        // REGISTERED is static and TestGame.start starts the mod once per JVM, so one entry means
        // a single key was registered.
        assertEquals(1, KeyMapping.REGISTERED.size());
        KeyMapping toggle = KeyMapping.REGISTERED.get(0);
        assertEquals("key.harvestglow.toggle_overlay", toggle.getName());
        assertEquals(InputConstants.KEY_H, toggle.getKeyCode());
        assertEquals("harvestglow:category", toggle.getCategory().id().toString());

        String file = Files.readString(TestGame.configFile());
        // Each setting with its default value, and each section heading.
        for (String expected : List.of("[general]", "enabledByDefault = true", "scanRadiusHorizontal = 24",
                "scanRadiusVertical = 8", "scanIntervalTicks = 20", "showActionbarMessages = true", "[detection]",
                "growthPropertyNames = [\"age\", \"stage\", \"growth\", \"maturity\"]", "enableLooseModdedDetection = true",
                "requireGrowthPropertyForTaggedCrops = true",
                "looseNameKeywords = [\"crop\", \"plant\", \"bush\", \"herb\", \"stem\", \"vine\", \"wart\"]",
                "forcedCropBlocks = []", "ignoredBlocks = [\"minecraft:fire\", \"minecraft:soul_fire\"]",
                "[render]", "maxParticlesPerScan = 128")) {
            // The expected line doubles as the failure message, naming what is missing.
            assertTrue(file.contains(expected), expected);
        }
    }
}
