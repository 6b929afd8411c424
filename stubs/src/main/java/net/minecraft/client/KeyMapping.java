/* Stand-in for Minecraft's KeyMapping: a named key that counts its clicks once it is registered. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    /** The mappings registered through RegisterKeyMappingsEvent; only these get clicks. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private final String name;
    private final int keyCode;
    private final Category category;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** A press of keyCode: one click for each registered mapping bound to it. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.keyCode == keyCode) {
                mapping.clickCount++;
            }
        }
    }

    /** Takes one pending click, if there is one. */
    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public Category getCategory() {
        return category;
    }

    /** The group a mapping is listed under in the controls screen. */
    public record Category(Identifier id) {
    }
}
