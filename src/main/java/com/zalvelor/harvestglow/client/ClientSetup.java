/*
 * Wires the client hooks: key mappings register through the mod event bus, while
 * ClientEvents::onClientTick goes on the game-wide NeoForge bus.
 */
package com.zalvelor.harvestglow.client;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Client-only registration for keybinds and client tick listeners. */
public final class ClientSetup {
    public static void init(IEventBus modEventBus) {
        modEventBus.addListener(ClientSetup::registerKeyMappings);

        NeoForge.EVENT_BUS.addListener(ClientEvents::onClientTick);
    }

    private static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // The category is registered before the mapping that refers to it.
        event.registerCategory(ModKeyMappings.CATEGORY);
        event.register(ModKeyMappings.TOGGLE_OVERLAY);
    }

    private ClientSetup() {
    }
}
