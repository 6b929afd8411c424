/* Stand-in for Minecraft's Blocks: the few blocks of the game that a world file here uses, registered under their ids. */
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Set.of()));
    public static final Block WHEAT = register("wheat", new CropBlock());
    public static final Block CARROTS = register("carrots", new CropBlock());
    public static final Block MELON_STEM = register("melon_stem",
            new Block(Set.of(BlockTags.CROPS), IntegerProperty.create("age", 0, 7)));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush",
            new Block(Set.of(), IntegerProperty.create("age", 0, 3)));
    public static final Block NETHER_WART = register("nether_wart",
            new Block(Set.of(), IntegerProperty.create("age", 0, 3)));

    private Blocks() {
    }

    /** Loads this class, which registers the blocks above, as the game's bootstrap does. */
    public static void bootstrap() {
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", path), block);
    }
}
