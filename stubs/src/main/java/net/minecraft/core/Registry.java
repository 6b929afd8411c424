/* Stand-in for Minecraft's registries: values under their ids, both ways. */
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class Registry<T> {
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    /** Registers value under id and returns it. */
    public T register(Identifier id, T value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Already registered: " + id);
        }
        byValue.put(value, id);
        return value;
    }

    /** The value under id, or null. */
    public T get(Identifier id) {
        return byId.get(id);
    }

    /** The id of value, or null when it is not registered. */
    public Identifier getKey(T value) {
        return byValue.get(value);
    }
}
