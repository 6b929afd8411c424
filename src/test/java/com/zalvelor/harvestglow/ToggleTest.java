/*
 * Checks that pressing H turns the overlay off and on, clearing the ready list and stopping
 * markers while off. It also checks that showActionbarMessages decides whether a press sets an
 * actionbar message.
 */
package com.zalvelor.harvestglow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvelor.harvestglow.client.ClientCropScanCache;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToggleTest {
    @BeforeEach
    void startAndReset() throws Exception {
        TestGame.start();
        TestGame.reset();
    }

    @Test
    void pressingHTurnsTheOverlayOffAndOnWithAMessage() {
        TestGame.play("block 1 64 0 minecraft:wheat age=7", "ticks 1", "press", "ticks 1");
        assertFalse(ClientCropScanCache.isEnabled());
        assertEquals("Harvest Glow: disabled", Minecraft.getInstance().gui.getOverlayMessage().getString());
        assertTrue(ClientCropScanCache.getReadyCrops().isEmpty());
        // Forty ticks while off add nothing to the one particle from the first scan.
        TestGame.play("ticks 40");
        assertEquals(1, TestGame.particles().size());

        TestGame.play("press", "ticks 1");
        assertTrue(ClientCropScanCache.isEnabled());
        assertEquals("Harvest Glow: enabled", Minecraft.getInstance().gui.getOverlayMessage().getString());
        // The tick after turning on scans at once, adding the second particle.
        assertEquals(2, TestGame.particles().size());
    }

    @Test
    void noMessageWhenActionbarMessagesAreOff() {
        TestGame.config("[general]", "showActionbarMessages = false");
        // reset ends with presses but no tick, so this tick lets them act before the message is
        // recorded.
        TestGame.play("ticks 1");
        Component before = Minecraft.getInstance().gui.getOverlayMessage();

        TestGame.play("press", "ticks 1");
        assertFalse(ClientCropScanCache.isEnabled());
        // Same instance: the press set no new message.
        assertSame(before, Minecraft.getInstance().gui.getOverlayMessage());
    }
}
