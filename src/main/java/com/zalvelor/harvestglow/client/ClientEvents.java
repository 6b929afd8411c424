/*
 * Each client tick, clears the crop scan cache when no world or player is loaded; otherwise it
 * handles overlay toggle presses, then advances the cache.
 */
package com.zalvelor.harvestglow.client;

import com.zalvelor.harvestglow.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-side event handlers.
 */
public final class ClientEvents {

    private ClientEvents() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) {
            ClientCropScanCache.clear();
            return;
        }

        // Every buffered press flips the state, so two presses within one tick cancel out.
        while (ModKeyMappings.TOGGLE_OVERLAY.consumeClick()) {
            ClientCropScanCache.toggleEnabled();
            if (ClientConfig.SHOW_ACTIONBAR_MESSAGES.get()) {
                String status = ClientCropScanCache.isEnabled() ? "enabled" : "disabled";
                minecraft.gui.setOverlayMessage(Component.literal("Harvest Glow: " + status), false);
            }
        }

        // Runs after the toggle so the cache sees this tick's enabled state.
        ClientCropScanCache.tick(minecraft);
    }
}
