/* Stand-in for NeoForge's ModContainer: a mod's id and the configs it registers. */
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Loads each registered config from configDir/<modid>-<kind>.toml, as the loader does at start. */
    public void loadConfigs(Path configDir) {
        configs.forEach((type, spec) ->
                spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }
}
