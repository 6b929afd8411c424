/* Stand-in for NeoForge's ModConfig: the kinds of config a mod registers. */
package net.neoforged.fml.config;

public final class ModConfig {
    /** A config's kind; it names the file, <modid>-<kind>.toml. */
    public enum Type {
        CLIENT
    }

    private ModConfig() {
    }
}
