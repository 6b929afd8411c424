/* Stand-in for Minecraft's BlockTags: the crops tag. */
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> CROPS = new TagKey<>(Identifier.fromNamespaceAndPath("minecraft", "crops"));

    private BlockTags() {
    }
}
