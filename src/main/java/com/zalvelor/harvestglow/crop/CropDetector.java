/*
 * Decides whether a block state counts as a ready-to-harvest crop, keyed on the block's registry
 * id lowercased with Locale.ROOT. User lists in GlowSettings are checked first, then fixed rules
 * for particular blocks and for CropBlock, then an optional name-and-growth heuristic for any
 * other block. All methods are static and keep no state beyond reading GlowSettings.
 */
package com.zalvelor.harvestglow.crop;

import com.zalvelor.harvestglow.core.GlowSettings;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public final class CropDetector {
    private CropDetector() {}

    public static boolean ready(BlockState state) {
        Block block = state.m_60734_();
        if (state.m_60795_()) return false;

        String id = BuiltInRegistries.f_256975_.m_7981_(block).toString().toLowerCase(Locale.ROOT);
        // Ignored ids win over forced ids because this check runs first.
        if (GlowSettings.ignoredBlocks.contains(id)) return false;
        if (GlowSettings.forcedCropBlocks.contains(id)) return true;

        // For this one block, ready means the SweetBerryBushBlock property has reached at least 2.
        if (block == Blocks.f_50685_) {
            return state.m_61143_(SweetBerryBushBlock.f_57244_) >= 2;
        }
        if (block instanceof CropBlock crop) {
            return crop.m_52307_(state);
        }

        // Any id containing "stem" never reports ready, whatever properties it carries.
        if (id.contains("stem") || id.contains("attached_stem")) return false;
        if (id.equals("minecraft:nether_wart") || id.equals("minecraft:cocoa")) return hasMatureGrowthProperty(state);
        // Ready only when a property named "berries" holds TRUE; a state without such a property
        // gives false.
        if (id.equals("minecraft:cave_vines") || id.equals("minecraft:cave_vines_plant")) {
            for (Property<?> property : state.m_61147_()) {
                if (property.m_61708_().equals("berries")) return Boolean.TRUE.equals(state.m_61143_(property));
            }
            return false;
        }

        // Remaining blocks qualify only when loose detection is on, the id contains a crop-like
        // word (for example "example:tomato_plant") and a listed growth property is at its
        // maximum.
        if (!GlowSettings.looseModdedDetection) return false;
        if (!hasCropName(id)) return false;
        return hasMatureGrowthProperty(state);
    }

    /**
     * Plain substring matching, so "raspberry" matches through "berry".
     */
    private static boolean hasCropName(String id) {
        return id.contains("crop")
            || id.contains("plant")
            || id.contains("bush")
            || id.contains("herb")
            || id.contains("wart")
            || id.contains("rice")
            || id.contains("tomato")
            || id.contains("berry")
            || id.contains("carrot")
            || id.contains("potato")
            || id.contains("wheat")
            || id.contains("onion")
            || id.contains("cabbage")
            || id.contains("corn")
            || id.contains("flax");
    }

    /**
     * True as soon as any IntegerProperty whose name is in GlowSettings.growthProperties sits at
     * its highest allowed value.
     */
    private static boolean hasMatureGrowthProperty(BlockState state) {
        for (Property<?> property : state.m_61147_()) {
            if (!(property instanceof IntegerProperty age)) continue;
            if (!GlowSettings.growthProperties.contains(property.m_61708_())) continue;

            // The maximum comes from the property's allowed values rather than being assumed; for
            // values 0..7 a state at 7 passes, and max > 0 rejects a property whose only value is
            // 0.
            int max = Integer.MIN_VALUE;
            for (int value : age.m_6908_()) {
                if (value > max) max = value;
            }
            if (max > 0 && state.m_61143_(age) >= max) return true;
        }
        return false;
    }
}
