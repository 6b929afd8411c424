package com.zalvelor.harvestglow;

import com.zalvelor.harvestglow.client.ClientCropScanCache;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.neoforged.fml.ModContainer;
import standin.Launcher;

/** The mod started once in this JVM as the launcher starts it, with its config in a temporary folder. */
final class TestGame {
    private static Path configDir;
    private static ModContainer container;

    private TestGame() {
    }

    /** Starts the mod, once; configLines, if any, are the config file it finds. */
    static void start(String... configLines) throws Exception {
        if (container == null) {
            configDir = Files.createTempDirectory("harvestglow-config");
            if (configLines.length > 0) {
                Files.write(configFile(), List.of(configLines));
            }
            container = Launcher.start(HarvestGlowClient.class.getName(), configDir);
        }
    }

    static Path configFile() {
        return configDir.resolve("harvestglow-client.toml");
    }

    /** Writes these lines as the config file, the defaults for the rest, and loads it again. */
    static void config(String... lines) {
        try {
            Files.write(configFile(), List.of(lines));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        container.loadConfigs(configDir);
    }

    /** The default config, a new level with the player at 0 64 0, the overlay on and the next tick scanning. */
    static void reset() {
        config();
        Minecraft.getInstance().level = new ClientLevel();
        play("player 0 64 0", ClientCropScanCache.isEnabled() ? "press" : "", "press");
    }

    static void play(String... lines) {
        Launcher.play(List.of(lines));
    }

    static List<ClientLevel.AddedParticle> particles() {
        return Minecraft.getInstance().level.getParticles();
    }
}
