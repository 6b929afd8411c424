/* Stand-in for Minecraft's client level: the blocks set in it (air elsewhere) and the particles added to it. */
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public final class ClientLevel {
    private final DimensionType dimensionType;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<AddedParticle> particles = new ArrayList<>();

    /** A level of the overworld's height. */
    public ClientLevel() {
        this(new DimensionType(-64, 384));
    }

    public ClientLevel(DimensionType dimensionType) {
        this.dimensionType = dimensionType;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    /** Every position inside the level's height counts as loaded. */
    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= dimensionType.minY() && pos.getY() < dimensionType.minY() + dimensionType.height();
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos.immutable(), state);
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new AddedParticle(type, x, y, z));
    }

    /** Every particle added so far, oldest first. */
    public List<AddedParticle> getParticles() {
        return particles;
    }

    /** A particle as it was added: its type and position. */
    public record AddedParticle(ParticleOptions type, double x, double y, double z) {
    }
}
