/* Stand-in for Minecraft's Gui: keeps the actionbar (overlay) message. */
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Gui {
    private Component overlayMessage;

    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessage = message;
    }

    public Component getOverlayMessage() {
        return overlayMessage;
    }
}
