/* Stand-in for NeoForge's RegisterKeyMappingsEvent: posted on the mod bus so that a mod registers its keys. */
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    /** Takes a category for the controls screen, which this stand-in does not have. */
    public void registerCategory(KeyMapping.Category category) {
    }

    /** From now on, presses of the mapping's key reach it. */
    public void register(KeyMapping mapping) {
        KeyMapping.REGISTERED.add(mapping);
    }
}
