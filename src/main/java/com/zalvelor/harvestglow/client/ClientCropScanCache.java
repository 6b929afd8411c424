/*
 * Keeps a client-side list of nearby blocks that CropReadinessDetector reports as ready to
 * harvest. tick counts down between scans and then calls scan, which walks a box around the
 * player, replaces the shared list and spawns marker particles. toggleEnabled flips the overlay
 * and makes the next tick scan at once; disabling clears the list.
 */
package com.zalvelor.harvestglow.client;

import com.zalvelor.harvestglow.config.ClientConfig;
import com.zalvelor.harvestglow.crop.CropReadinessDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.state.BlockState;

/** Stores nearby crop block positions that are ready to harvest. */
public final class ClientCropScanCache {
    /**
     * Replaced wholesale at the end of each scan; getReadyCrops hands out a live read-only view of
     * it.
     */
    private static final List<BlockPos> READY_CROPS = new ArrayList<>();

    private static boolean enabled = true;
    /**
     * Lets enabled take the config default once, on the first tick; the flag is never reset, so
     * later ticks keep whatever the player toggled.
     */
    private static boolean initializedFromConfig = false;
    /**
     * Starts at zero, so the first tick drops it to -1 and scans immediately.
     */
    private static int ticksUntilNextScan = 0;

    public static void tick(Minecraft minecraft) {
        if (!initializedFromConfig) {
            enabled = ClientConfig.ENABLED_BY_DEFAULT.get();
            initializedFromConfig = true;
        }

        if (!enabled) {
            clear();
            return;
        }

        ticksUntilNextScan--;
        if (ticksUntilNextScan > 0) {
            return;
        }

        // With an interval of 20 the counter is reset to 20, and the next scan runs on the 20th
        // following tick, when the counter reaches 0.
        ticksUntilNextScan = ClientConfig.SCAN_INTERVAL_TICKS.get();
        scan(minecraft.level, minecraft.player);
    }

    public static void toggleEnabled() {
        enabled = !enabled;
        // Zeroing the countdown makes the next tick scan right away instead of waiting a full
        // interval.
        ticksUntilNextScan = 0;
        if (!enabled) {
            clear();
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static List<BlockPos> getReadyCrops() {
        return Collections.unmodifiableList(READY_CROPS);
    }

    public static void clear() {
        READY_CROPS.clear();
    }

    private static void scan(ClientLevel level, LocalPlayer player) {
        if (level == null || player == null) {
            clear();
            return;
        }

        int horizontalRadius = ClientConfig.SCAN_RADIUS_HORIZONTAL.get();
        int verticalRadius = ClientConfig.SCAN_RADIUS_VERTICAL.get();

        BlockPos center = player.blockPosition();
        int minX = center.getX() - horizontalRadius;
        int maxX = center.getX() + horizontalRadius;
        int levelMinY = level.dimensionType().minY();
        // The top Y is inclusive: a minimum of -64 with a height of 384 gives 319, and the
        // vertical range below is clamped into this span.
        int levelMaxY = levelMinY + level.dimensionType().height() - 1;
        int minY = Math.max(levelMinY, center.getY() - verticalRadius);
        int maxY = Math.min(levelMaxY, center.getY() + verticalRadius);
        int minZ = center.getZ() - horizontalRadius;
        int maxZ = center.getZ() + horizontalRadius;

        List<BlockPos> found = new ArrayList<>();
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        // With the default radii this visits 49 × 49 × 17 = 40,817 positions per scan.
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    mutable.set(x, y, z);
                    if (!level.isLoaded(mutable)) {
                        continue;
                    }

                    BlockState state = level.getBlockState(mutable);
                    if (CropReadinessDetector.isReadyToHarvest(state)) {
                        // immutable() copies the position because mutable is reused on every
                        // iteration.
                        found.add(mutable.immutable());
                    }
                }
            }
        }

        READY_CROPS.clear();
        READY_CROPS.addAll(found);

        spawnReadyCropMarkers(level, found);
    }

    private static void spawnReadyCropMarkers(ClientLevel level, List<BlockPos> positions) {
        // Only the first maxParticles positions get a marker, taken in y, x, z scan order, so
        // lower layers are marked first.
        int maxParticles = Math.min(positions.size(), ClientConfig.MAX_PARTICLES_PER_SCAN.get());

        for (int i = 0; i < maxParticles; i++) {
            BlockPos pos = positions.get(i);

            level.addParticle(
                    ParticleTypes.HAPPY_VILLAGER,
                    pos.getX() + 0.5D,
                    pos.getY() + 1.05D,
                    pos.getZ() + 0.5D,
                    0.0D,
                    0.02D,
                    0.0D
            );
        }
    }

    private ClientCropScanCache() {
    }
}
