/* Stand-in for Minecraft's InputConstants: the key type and the one key code the mod binds. */
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /** The key code of H. */
    public static final int KEY_H = 72;

    /** The kind of input a key code belongs to. */
    public enum Type {
        KEYSYM
    }

    private InputConstants() {
    }
}
