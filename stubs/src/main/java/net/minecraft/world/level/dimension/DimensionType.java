/* Stand-in for Minecraft's DimensionType: the lowest block height and the number of heights. */
package net.minecraft.world.level.dimension;

public record DimensionType(int minY, int height) {
}
