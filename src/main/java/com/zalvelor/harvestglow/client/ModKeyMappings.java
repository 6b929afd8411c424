/*
 * Holds the overlay toggle key and its category as static constants, which ClientSetup registers
 * when key mappings are collected.
 */
package com.zalvelor.harvestglow.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

/** Client-only keybinds. Needs Dist.CLIENT because KeyMapping is client-only. */
public final class ModKeyMappings {
    public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath("harvestglow", "category")
    );

    /**
     * Defaults to H; the IN_GAME conflict context limits it to gameplay rather than open screens.
     */
    public static final KeyMapping TOGGLE_OVERLAY = new KeyMapping(
            "key.harvestglow.toggle_overlay",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_H,
            CATEGORY
    );

    private ModKeyMappings() {
    }
}
