package com.zalvelor.harvestglow.crop;

import com.zalvelor.harvestglow.config.ClientConfig;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Detects whether a BlockState is a crop-like block ready to harvest.
 *
 * <p>Priority order:
 * 1. Ignore configured blocks.
 * 2. Use vanilla CropBlock directly whenever available.
 * 3. Require a configured integer growth property, such as age, stage, growth, maturity, at its maximum;
 *    a block in the minecraft:crops tag may lack one when the config does not require it.
 * 4. Accept configured forced block ids, then blocks in the minecraft:crops tag.
 * 5. Optionally use a loose modded-crop fallback based on registry names and property names.
 */
public final class CropReadinessDetector {
    public static boolean isReadyToHarvest(BlockState state) {
        if (state == null || state.isAir()) {
            return false;
        }

        if (CropBlockRules.isIgnored(state)) {
            return false;
        }

        if (state.getBlock() instanceof CropBlock cropBlock) {
            return cropBlock.isMaxAge(state);
        }

        Optional<GrowthPropertyValue> growth = findGrowthPropertyValue(state);
        if (growth.isEmpty()) {
            return state.is(BlockTags.CROPS) && !ClientConfig.REQUIRE_GROWTH_PROPERTY_FOR_TAGGED_CROPS.get();
        }
        if (!growth.get().isMaxed()) {
            return false;
        }

        if (CropBlockRules.isForcedCrop(state)) {
            return true;
        }

        if (state.is(BlockTags.CROPS)) {
            return !ClientConfig.REQUIRE_GROWTH_PROPERTY_FOR_TAGGED_CROPS.get() || growth.get().isMaxed();
        }

        return ClientConfig.ENABLE_LOOSE_MODDED_DETECTION.get() && looksLikeModdedCrop(state);
    }

    private static Optional<GrowthPropertyValue> findGrowthPropertyValue(BlockState state) {
        for (Property<?> property : state.getProperties()) {
            if (property instanceof IntegerProperty integerProperty
                    && CropBlockRules.isGrowthPropertyName(property.getName())) {
                int currentValue = state.getValue(integerProperty);
                int maxValue = integerProperty.getPossibleValues().stream()
                        .max(Integer::compareTo)
                        .orElse(Integer.MAX_VALUE);
                return Optional.of(new GrowthPropertyValue(currentValue, maxValue));
            }
        }
        return Optional.empty();
    }

    private static boolean looksLikeModdedCrop(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        String path = id.getPath().toLowerCase(Locale.ROOT);

        for (String keyword : ClientConfig.looseNameKeywords()) {
            if (path.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    private record GrowthPropertyValue(int currentValue, int maxValue) {
        private boolean isMaxed() {
            return currentValue >= maxValue;
        }
    }

    private CropReadinessDetector() {
    }
}
