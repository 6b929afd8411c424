/*
 * Declares the client config spec and exposes its values. The static block defines every entry in
 * the general, detection and render sections, then builds SPEC, which the mod entry point
 * registers as the client config. Numeric entries are clamped to ranges and list entries must be
 * strings. The set accessors re-read and normalise their list on every call, so each result
 * reflects the current list value.
 */
package com.zalvelor.harvestglow.config;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ClientConfig {
    /**
     * Assigned last in the static block, after every entry has been defined on the builder.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ENABLED_BY_DEFAULT;
    public static final ModConfigSpec.IntValue SCAN_RADIUS_HORIZONTAL;
    public static final ModConfigSpec.IntValue SCAN_RADIUS_VERTICAL;
    public static final ModConfigSpec.IntValue SCAN_INTERVAL_TICKS;
    public static final ModConfigSpec.BooleanValue ENABLE_LOOSE_MODDED_DETECTION;
    public static final ModConfigSpec.BooleanValue REQUIRE_GROWTH_PROPERTY_FOR_TAGGED_CROPS;
    public static final ModConfigSpec.BooleanValue SHOW_ACTIONBAR_MESSAGES;
    public static final ModConfigSpec.IntValue MAX_PARTICLES_PER_SCAN;

    public static final ModConfigSpec.ConfigValue<List<? extends String>> GROWTH_PROPERTY_NAMES;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> FORCED_CROP_BLOCKS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> IGNORED_BLOCKS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> LOOSE_NAME_KEYWORDS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Each push opens a named section and must be matched by a pop before build.
        builder.push("general");
        // Read only once by ClientCropScanCache, on its first tick, to seed the overlay state.
        ENABLED_BY_DEFAULT = builder
                .comment("Whether the crop overlay starts enabled when the client joins a world.")
                .define("enabledByDefault", true);

        // Allowed 4 to 64; at 64 the scan box spans 129 × 129 columns.
        SCAN_RADIUS_HORIZONTAL = builder
                .comment("Horizontal scan radius in blocks around the player. Keep this reasonable for performance.")
                .defineInRange("scanRadiusHorizontal", 24, 4, 64);

        SCAN_RADIUS_VERTICAL = builder
                .comment("Vertical scan radius in blocks around the player.")
                .defineInRange("scanRadiusVertical", 8, 2, 32);

        // Clamped to between 5 and 200 ticks between scans.
        SCAN_INTERVAL_TICKS = builder
                .comment("How often the client scans nearby blocks. 20 ticks = 1 second.")
                .defineInRange("scanIntervalTicks", 20, 5, 200);

        SHOW_ACTIONBAR_MESSAGES = builder
                .comment("Show a small actionbar message when toggling the overlay.")
                .define("showActionbarMessages", true);
        builder.pop();

        builder.push("detection");
        // Matched case-insensitively against IntegerProperty names by CropBlockRules; an empty
        // list means no property counts as a growth stage.
        GROWTH_PROPERTY_NAMES = builder
                .comment(
                        "Integer BlockState property names treated as crop growth stages.",
                        "Examples: age, stage, growth, maturity.",
                        "A block is ready when the current value equals the maximum possible value."
                )
                .defineListAllowEmpty(
                        "growthPropertyNames",
                        List.of("age", "stage", "growth", "maturity"),
                        ClientConfig::isString
                );

        // CropReadinessDetector falls back to this only after finding a maxed growth property on a
        // block that is neither forced nor tagged.
        ENABLE_LOOSE_MODDED_DETECTION = builder
                .comment(
                        "Loose fallback for modded crops that are not CropBlock and are not in minecraft:crops.",
                        "This uses growth property names plus registry-name keywords like crop, plant, bush, herb, stem, vine.",
                        "Turn off if a mod causes false-positive outlines."
                )
                .define("enableLooseModdedDetection", true);

        // When false, a block in minecraft:crops with no growth property is reported as ready.
        REQUIRE_GROWTH_PROPERTY_FOR_TAGGED_CROPS = builder
                .comment(
                        "If true, blocks tagged as crops still need an integer growth property before they are highlighted.",
                        "Recommended true to avoid weird tagged decorative blocks."
                )
                .define("requireGrowthPropertyForTaggedCrops", true);

        // Each keyword is tested as a substring of the lower-cased registry path, so stem also
        // matches a path such as melon_stem.
        LOOSE_NAME_KEYWORDS = builder
                .comment("Registry path keywords used by loose modded detection.")
                .defineListAllowEmpty(
                        "looseNameKeywords",
                        List.of("crop", "plant", "bush", "herb", "stem", "vine", "wart"),
                        ClientConfig::isString
                );

        // Matched against the full lower-cased namespace:path id, so entries need their namespace.
        FORCED_CROP_BLOCKS = builder
                .comment(
                        "Exact block ids always treated as crop candidates if they have a growth property.",
                        "Example: some_mod:weird_tomato"
                )
                .defineListAllowEmpty("forcedCropBlocks", List.of(), ClientConfig::isString);

        // CropReadinessDetector checks this before any other rule, so a listed block is never
        // reported ready.
        IGNORED_BLOCKS = builder
                .comment(
                        "Exact block ids ignored by the overlay.",
                        "Use this for false positives. Example: minecraft:fire"
                )
                .defineListAllowEmpty("ignoredBlocks", List.of("minecraft:fire", "minecraft:soul_fire"), ClientConfig::isString);
        builder.pop();

        builder.push("render");
        // Caps particles only; the ready list still keeps every position found.
        MAX_PARTICLES_PER_SCAN = builder
                .comment(
                        "Maximum amount of ready-crop marker particles spawned per scan.",
                        "This prevents particle spam on large farms."
                )
                .defineInRange("maxParticlesPerScan", 128, 8, 1024);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Validator for list elements; a null or non-string entry fails it.
     */
    private static boolean isString(Object object) {
        return object instanceof String;
    }

    public static Set<String> growthPropertyNames() {
        return normalizeToSet(GROWTH_PROPERTY_NAMES.get());
    }

    public static Set<String> forcedCropBlocks() {
        return normalizeToSet(FORCED_CROP_BLOCKS.get());
    }

    public static Set<String> ignoredBlocks() {
        return normalizeToSet(IGNORED_BLOCKS.get());
    }

    public static Set<String> looseNameKeywords() {
        return normalizeToSet(LOOSE_NAME_KEYWORDS.get());
    }

    /**
     * Trims entries, drops blanks and lower-cases with Locale.ROOT so matching does not depend on
     * the system locale; duplicates collapse, so [" Age ", "age", ""] becomes {age}.
     */
    private static Set<String> normalizeToSet(List<? extends String> values) {
        return values.stream()
                .map(String::trim)
                .filter(value -> !value.isEmpty())
                .map(value -> value.toLowerCase(Locale.ROOT))
                .collect(Collectors.toUnmodifiableSet());
    }

    private ClientConfig() {
    }
}
