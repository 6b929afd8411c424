/* Stand-in for Minecraft's client: the one instance, with the level, the player and the gui. */
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel level;
    public LocalPlayer player;
    public final Gui gui = new Gui();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    private Minecraft() {
    }
}
