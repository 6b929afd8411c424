package com.zalvelor.harvestglow;

import com.zalvelor.harvestglow.client.ClientSetup;
import com.zalvelor.harvestglow.config.ClientConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Client-only mod entry point.
 *
 * <p>Dist.CLIENT ensures this class is never loaded on a dedicated server, so the
 * client-only classes it reaches (KeyMapping, LocalPlayer, ...) stay off the server.
 */
@Mod(value = "harvestglow", dist = Dist.CLIENT)
public final class HarvestGlowClient {
    public HarvestGlowClient(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        ClientSetup.init(modEventBus);
    }
}
