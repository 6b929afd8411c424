/*
 * Wires the mod into the client. A toggle key, bound to H by default, is registered on the mod
 * event bus, and the settings file is loaded in that same handler. Each client tick flips the
 * tracker once for each true result from m_90859_, can show the new state to the player, and then
 * advances GlowTracker once.
 */
package com.zalvelor.harvestglow;

import com.zalvelor.harvestglow.client.GlowTracker;
import com.zalvelor.harvestglow.core.GlowSettings;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import org.lwjgl.glfw.GLFW;

@Mod("harvestglow")
public final class HarvestGlow {

    @Mod.EventBusSubscriber(modid = "harvestglow", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Keys {
        public static final KeyMapping KEY = new KeyMapping(
                "key.harvestglow.toggle",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_H,
                "key.categories.misc"
        );

        @SubscribeEvent
        public static void register(RegisterKeyMappingsEvent event) {
            // Loads harvestglow.properties from the config directory. If the file is absent, it is
            // created with default values.
            GlowSettings.load(FMLPaths.CONFIGDIR.get().resolve("harvestglow.properties"));
            event.register(KEY);
        }
    }

    @Mod.EventBusSubscriber(modid = "harvestglow", value = Dist.CLIENT)
    public static final class Ticks {
        @SubscribeEvent
        public static void onTick(TickEvent.ClientTickEvent event) {
            // Only the END phase is handled, so the tracker advances once per client tick rather
            // than twice.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            Minecraft mc = Minecraft.m_91087_();
            // Loops while m_90859_ returns true, and each true result flips the state once. Two
            // true results in one tick leave the state where it started.
            while (Keys.KEY.m_90859_()) {
                boolean value = GlowTracker.toggle();
                // The message is skipped when f_91074_ is null or the option is off, but the
                // toggle itself still takes effect.
                if (mc.f_91074_ != null && GlowSettings.showToggleMessage) {
                    mc.f_91074_.m_5661_(
                            Component.m_237113_("Harvest Glow: " + (value ? "ON" : "OFF")),
                            true
                    );
                }
            }
            GlowTracker.tick(mc);
        }
    }
}
