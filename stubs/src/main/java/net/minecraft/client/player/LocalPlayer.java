/* Stand-in for Minecraft's LocalPlayer: the player of this client, standing at a block position. */
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;

public final class LocalPlayer {
    private final BlockPos position;

    public LocalPlayer(BlockPos position) {
        this.position = position;
    }

    public BlockPos blockPosition() {
        return position;
    }
}
