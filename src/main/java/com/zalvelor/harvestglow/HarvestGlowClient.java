package com.zalvelor.harvestglow;

import com.zalvelor.harvestglow.client.ClientSetup;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/**
 * Client-only mod entry point.
 *
 * <p>Dist.CLIENT ensures this class is never loaded on a dedicated server, so the
 * client-only classes it reaches (KeyMapping, LocalPlayer, ...) stay off the server.
 */
@Mod(value = "harvestglow", dist = Dist.CLIENT)
public final class HarvestGlowClient {
    public HarvestGlowClient(IEventBus modEventBus) {
        ClientSetup.init(modEventBus);
    }
}
