/* Stand-in for Minecraft's Block: its tags and its properties, each starting at its lowest value. */
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    public Block(Set<TagKey<Block>> tags, Property<?>... properties) {
        // Tags are fixed at construction here, while Minecraft loads block tags from data.
        this.tags = tags;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().iterator().next());
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }
}
