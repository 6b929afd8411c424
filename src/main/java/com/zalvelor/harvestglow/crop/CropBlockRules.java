/*
 * Answers config-driven questions about a block state for CropReadinessDetector by comparing
 * lower-cased names and ids against the normalised sets from ClientConfig.
 */
package com.zalvelor.harvestglow.crop;

import com.zalvelor.harvestglow.config.ClientConfig;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class CropBlockRules {
    /**
     * Lower-cases the name because the configured set is stored in lower case.
     */
    public static boolean isGrowthPropertyName(String propertyName) {
        return ClientConfig.growthPropertyNames().contains(propertyName.toLowerCase(Locale.ROOT));
    }

    public static boolean isForcedCrop(BlockState state) {
        return ClientConfig.forcedCropBlocks().contains(blockId(state));
    }

    public static boolean isIgnored(BlockState state) {
        return ClientConfig.ignoredBlocks().contains(blockId(state));
    }

    private static String blockId(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Full namespaced id such as minecraft:fire, lower-cased to match config entries.
        return id.toString().toLowerCase(Locale.ROOT);
    }

    private CropBlockRules() {
    }
}
