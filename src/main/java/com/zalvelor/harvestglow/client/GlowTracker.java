/*
 * Scans a cylinder of block offsets around the player, a slice per tick. It keeps positions that
 * CropDetector.ready accepts in a capped map and draws orbiting particles at the nearest of them.
 * All state is static and shared between tick, toggle and clear, and tick is the only method that
 * scans or draws. The scan resumes across ticks through scanCursor. Marks are dropped on world
 * change, on disable, when no level or player exists, or when the radius settings change.
 */
package com.zalvelor.harvestglow.client;

import com.zalvelor.harvestglow.core.GlowSettings;
import com.zalvelor.harvestglow.crop.CropDetector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.state.BlockState;

/** Keeps a small set of visible markers near the player. */
public final class GlowTracker {
    private GlowTracker() { }

    /**
     * Offset from the scan center. d2 weights squared vertical distance three times, so nearer
     * layers sort ahead of farther ones.
     */
    private record Offset(int x, int y, int z, int d2) {}

    /**
     * lastSeen holds the tick value when this position was last confirmed ready, and is used for
     * expiry after 220 ticks.
     */
    private static final class Mark {
        final BlockPos pos;
        int lastSeen;

        Mark(BlockPos pos, int tick) {
            this.pos = pos;
            this.lastSeen = tick;
        }
    }

    /**
     * Keyed by the long from m_121878_. New entries are refused once it holds 800.
     */
    private static final Map<Long, Mark> ready = new HashMap<>();
    private static List<Offset> offsets = List.of();
    private static ClientLevel world;
    private static BlockPos center;
    /**
     * Index of the next offset to check. It wraps to 0 and is reset whenever the center moves.
     */
    private static int scanCursor;
    private static int tick;
    /**
     * Rotates which marks get particles when more are visible than particleBudget allows.
     */
    private static int cycle;
    /**
     * -1 never equals a loaded setting, since those are clamped to at least 4 and 2, so the first
     * enabled tick always builds offsets.
     */
    private static int lastRadius = -1;
    private static int lastVertical = -1;
    private static boolean enabled = true;
    /**
     * Makes enabledByDefault apply once, on the first tick, so later toggles are not overwritten.
     */
    private static boolean initialized;
    /**
     * Reused for every probe. Marks store m_7949_ of it instead, because scratch is rewritten on
     * each check.
     */
    private static final BlockPos.MutableBlockPos scratch = new BlockPos.MutableBlockPos();

    public static boolean toggle() {
        enabled = !enabled;
        if (!enabled) {
            // Disabling drops all marks, so re-enabling starts from an empty map.
            clear();
        }
        return enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void clear() {
        ready.clear();
        // Keeps world, tick and the offsets. A null center makes the next tick pick a new one.
        center = null;
        scanCursor = 0;
        cycle = 0;
    }

    public static void tick(Minecraft mc) {
        if (!initialized) {
            enabled = GlowSettings.enabledByDefault;
            initialized = true;
        }

        // Forgetting world here makes the next level seen count as a change.
        if (mc.f_91073_ == null || mc.f_91074_ == null) {
            clear();
            world = null;
            return;
        }

        // Reference comparison: a different level object clears the marks left from the old one.
        if (world != mc.f_91073_) {
            clear();
            world = mc.f_91073_;
        }
        if (!enabled) {
            return;
        }

        // tick advances only while enabled, so expiry and particle pacing pause while disabled.
        tick++;
        int r = GlowSettings.radiusHorizontal;
        int v = GlowSettings.radiusVertical;
        // Rebuilds, then clears, because scanCursor and the marks belong to the old offset list.
        if (lastRadius != r || lastVertical != v) {
            buildOffsets(r, v);
            lastRadius = r;
            lastVertical = v;
            clear();
        }

        BlockPos player = mc.f_91074_.m_20183_();
        // The center moves only when m_123331_ between it and the player exceeds 25, so small
        // steps continue the sweep instead of restarting it.
        if (center == null || center.m_123331_(player) > 25) {
            center = player.m_7949_();
            scanCursor = 0;
        }

        int budget = GlowSettings.checksPerTick;
        int limit = offsets.size();
        // With defaults 24 and 8 there are roughly 1,800 offsets per layer times 17 layers, about
        // 31,000. At 384 checks per tick, a full sweep takes about 80 ticks.
        for (int i = 0; i < budget && limit > 0; i++) {
            if (scanCursor >= limit) {
                scanCursor = 0;
            }
            Offset offset = offsets.get(scanCursor++);
            int x = center.m_123341_() + offset.x;
            int y = center.m_123342_() + offset.y;
            int z = center.m_123343_() + offset.z;
            // Out-of-range heights are skipped, but the cursor has already advanced, so they still
            // use up budget.
            if (y < world.m_141937_() || y >= world.m_151558_()) {
                continue;
            }

            scratch.m_122178_(x, y, z);
            // Positions failing m_46805_ are skipped without touching any existing mark.
            if (!world.m_46805_(scratch)) {
                continue;
            }

            long key = scratch.m_121878_();
            BlockState state = world.m_8055_(scratch);
            if (CropDetector.ready(state)) {
                Mark old = ready.get(key);
                if (old != null) {
                    old.lastSeen = tick;
                } else if (ready.size() < 800) {
                    ready.put(key, new Mark(scratch.m_7949_(), tick));
                }
            } else {
                // A checked position that is no longer ready loses its mark at once.
                ready.remove(key);
            }
        }

        // Every 32 ticks, prunes marks unseen for over 220 ticks or whose m_123331_ exceeds (r +
        // 7) squared, which is 961 for r = 24.
        if ((tick & 31) == 0) {
            Iterator<Mark> iterator = ready.values().iterator();
            double max = (r + 7.0) * (r + 7.0);
            while (iterator.hasNext()) {
                Mark mark = iterator.next();
                if (tick - mark.lastSeen > 220 || mark.pos.m_123331_(player) > max) {
                    iterator.remove();
                }
            }
        }

        // Particles are drawn on even ticks only.
        if ((tick & 1) == 0) {
            animate(player);
        }
    }

    private static void buildOffsets(int radius, int vertical) {
        // Capacity is the bounding-box count, for example 49 × 49 × 17 = 40,817 for 24 and 8. The
        // circle test keeps fewer.
        List<Offset> result = new ArrayList<>((radius * 2 + 1) * (radius * 2 + 1) * (vertical * 2 + 1));
        for (int y = -vertical; y <= vertical; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    int d2 = x * x + z * z + y * y * 3;
                    // Only horizontal distance decides membership, so the shape is a cylinder. y
                    // affects order only.
                    if (x * x + z * z <= radius * radius) {
                        result.add(new Offset(x, y, z, d2));
                    }
                }
            }
        }
        // Sorting by d2 makes each sweep, including one after a wrap, start nearest the center.
        result.sort(Comparator.comparingInt(Offset::d2));
        offsets = result;
    }

    private static void animate(BlockPos player) {
        if (ready.isEmpty()) {
            return;
        }

        List<Mark> closest = new ArrayList<>(ready.values());
        // Marks filtered out here stay in ready until pruning or a rescan removes them.
        closest.removeIf(mark -> mark.pos.m_123331_(player)
                > (double) GlowSettings.radiusHorizontal * GlowSettings.radiusHorizontal
                || !world.m_46805_(mark.pos));
        closest.sort(Comparator.comparingDouble(mark -> mark.pos.m_123331_(player)));
        if (closest.size() > GlowSettings.maxVisible) {
            closest = new ArrayList<>(closest.subList(0, GlowSettings.maxVisible));
        }
        if (closest.isEmpty()) {
            return;
        }

        // cycle shifts the start index. With 40 visible and budget 12, successive calls start at
        // 0, 12, 24, 36, 8, and so on.
        int count = Math.min(closest.size(), GlowSettings.particleBudget);
        for (int i = 0; i < count; i++) {
            Mark mark = closest.get((cycle + i) % closest.size());
            // Re-checks the block so a crop that is no longer ready stops glowing before the scan
            // reaches it again. Removing it from ready leaves closest unchanged.
            if (!CropDetector.ready(world.m_8055_(mark.pos))) {
                ready.remove(mark.pos.m_121878_());
                continue;
            }

            // The low 5 bits of the key offset each mark's phase, so neighbouring marks do not
            // orbit in step.
            double phase = tick * 0.19 + (mark.pos.m_121878_() & 31L) * 0.29;
            double radius = 0.30 + Math.sin(tick * 0.09) * 0.04;
            double centerX = mark.pos.m_123341_() + 0.5;
            double centerZ = mark.pos.m_123343_() + 0.5;
            double height = mark.pos.m_123342_() + 0.65 + 0.10 * Math.sin(phase * 0.8);
            double dx = Math.cos(phase) * radius;
            double dz = Math.sin(phase) * radius;

            // Two particles on opposite sides of the orbit, each rising slowly.
            world.m_7106_(ParticleTypes.f_123748_, centerX + dx, height, centerZ + dz, 0.0, 0.008, 0.0);
            world.m_7106_(ParticleTypes.f_123748_, centerX - dx, height, centerZ - dz, 0.0, 0.008, 0.0);
            // A third particle above the center when tick + i is a multiple of 9.
            if (((tick + i) % 9) == 0) {
                world.m_7106_(ParticleTypes.f_123810_, centerX, height + 0.28, centerZ, 0.0, 0.006, 0.0);
            }
        }
        // closest.size() is nonzero here, because an empty list returned earlier.
        cycle = (cycle + count) % closest.size();
    }
}
