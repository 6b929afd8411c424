/*
 * Checks CropReadinessDetector.isReadyToHarvest on single block states. Tests rewrite the config
 * between asserts to show how growth-property names, forced and ignored ids, name keywords and the
 * crops tag decide readiness.
 */
package com.zalvelor.harvestglow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvelor.harvestglow.crop.CropReadinessDetector;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class CropRulesTest {
    @BeforeEach
    void startWithTheDefaultConfig() throws Exception {
        TestGame.start();
        // An empty config restores all defaults, which undoes changes left by earlier tests.
        TestGame.config();
    }

    private static boolean ready(String id, String... properties) {
        return CropReadinessDetector.isReadyToHarvest(Launcher.blockState(id, properties));
    }

    @Test
    void cropBlockIsReadyOnlyAtItsMaxAgeUnlessIgnored() {
        assertTrue(ready("minecraft:wheat", "age=7"));
        // Wheat's age runs 0 to 7, so only 7 counts.
        assertFalse(ready("minecraft:wheat", "age=6"));

        // An ignored id is not ready even at full age.
        TestGame.config("[detection]", "ignoredBlocks = [\"minecraft:wheat\"]");
        assertFalse(ready("minecraft:wheat", "age=7"));
    }

    @Test
    void growthPropertyMustBeNamedAndAtItsMaximum() {
        // Nether wart is untagged and ages 0 to 3, and age is a default property name.
        assertFalse(ready("minecraft:nether_wart", "age=2"));
        assertTrue(ready("minecraft:nether_wart", "age=3"));
        // level is not among the default names.
        assertFalse(ready("example:crop_pot", "level=3/3"));

        TestGame.config("[detection]", "growthPropertyNames = [\"level\"]");
        assertTrue(ready("example:crop_pot", "level=3/3"));
    }

    @Test
    void forcedIdIsReadyAtItsMaximum() {
        // gourd contains none of the loose keywords.
        assertFalse(ready("example:gourd", "age=3/3"));

        TestGame.config("[detection]", "forcedCropBlocks = [\"example:gourd\"]");
        assertTrue(ready("example:gourd", "age=3/3"));
    }

    @Test
    void looseDetectionByKeywordOnlyWhenOnWhileTaggedCropsStayReady() {
        // Loose detection: plant is a default keyword and stage a default property name.
        assertTrue(ready("example:tomato_plant", "stage=4/4"));

        TestGame.config("[detection]", "enableLooseModdedDetection = false");
        assertFalse(ready("example:tomato_plant", "stage=4/4"));
        // Melon stem carries minecraft:crops, so it needs no loose detection.
        assertTrue(ready("minecraft:melon_stem", "age=7"));
    }

    @Test
    void taggedCropNeedsNoGrowthPropertyWhenTheConfigSaysSo() {
        // A registry refuses a second block under one id, so this registration can run only once
        // per JVM.
        BlockState taggedWithoutGrowth = BuiltInRegistries.BLOCK.register(Identifier.parse("example:tagged_sprout"),
                new Block(Set.of(BlockTags.CROPS))).defaultBlockState();
        assertFalse(CropReadinessDetector.isReadyToHarvest(taggedWithoutGrowth));

        TestGame.config("[detection]", "requireGrowthPropertyForTaggedCrops = false");
        assertTrue(CropReadinessDetector.isReadyToHarvest(taggedWithoutGrowth));
        // A growth property that a tagged block has must still be at its maximum.
        assertFalse(ready("minecraft:melon_stem", "age=6"));
    }
}
