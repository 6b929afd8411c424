/*
 * Holds the tunables as mutable static fields that other classes read directly, and fills them
 * from a properties file. load seeds every key with its default. It then either reads an existing
 * file over those defaults or writes them out as a new file. Finally it parses and clamps each
 * value into the fields. If any file operation throws, no field is assigned and the initializers
 * below stay in force.
 */
package com.zalvelor.harvestglow.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

/** File-backed settings for detection and rendering. */
public final class GlowSettings {
    private GlowSettings() { }

    public static int radiusHorizontal = 24;
    public static int radiusVertical = 8;
    public static int checksPerTick = 384;
    public static int maxVisible = 40;
    public static int particleBudget = 12;
    public static boolean enabledByDefault = true;
    public static boolean looseModdedDetection = true;
    public static boolean showToggleMessage = true;

    /**
     * Filled by assign with trimmed, lowercase entries. load replaces contents in place, so
     * references held elsewhere see updates.
     */
    public static final Set<String> forcedCropBlocks = new HashSet<>();
    public static final Set<String> ignoredBlocks = new HashSet<>();
    /**
     * Starts equal to the growthProperties default, so values match even before load runs.
     */
    public static final Set<String> growthProperties =
            new HashSet<>(Arrays.asList("age", "stage", "growth", "maturity"));

    public static void load(Path file) {
        Properties p = new Properties();
        // Defaults are plain entries, not a defaults table, so store writes all of them and keys
        // missing from an existing file keep these values after load.
        p.setProperty("radiusHorizontal", "24");
        p.setProperty("radiusVertical", "8");
        p.setProperty("checksPerTick", "384");
        p.setProperty("maxVisible", "40");
        p.setProperty("particleBudget", "12");
        p.setProperty("enabledByDefault", "true");
        p.setProperty("looseModdedDetection", "true");
        p.setProperty("showToggleMessage", "true");
        p.setProperty("growthProperties", "age,stage,growth,maturity");
        p.setProperty("forcedCropBlocks", "");
        p.setProperty("ignoredBlocks", "");

        try {
            Files.createDirectories(file.getParent());
            // An existing file is only read, never rewritten, so keys missing from it stay absent
            // from the file.
            if (Files.isRegularFile(file)) {
                try (InputStream in = Files.newInputStream(file)) {
                    p.load(in);
                }
            } else {
                try (OutputStream out = Files.newOutputStream(file)) {
                    p.store(out, "Harvest Glow: lightweight client-side crop markers");
                }
            }

            // Each number is clamped: radiusHorizontal = 100 becomes 48, and 1 becomes 4.
            radiusHorizontal = number(p, "radiusHorizontal", 24, 4, 48);
            radiusVertical = number(p, "radiusVertical", 8, 2, 24);
            checksPerTick = number(p, "checksPerTick", 384, 64, 2048);
            maxVisible = number(p, "maxVisible", 40, 4, 128);
            particleBudget = number(p, "particleBudget", 12, 2, 48);
            // Any value other than a case-insensitive true parses as false, so a misspelled value
            // turns the option off.
            enabledByDefault = Boolean.parseBoolean(p.getProperty("enabledByDefault", "true"));
            looseModdedDetection = Boolean.parseBoolean(p.getProperty("looseModdedDetection", "true"));
            showToggleMessage = Boolean.parseBoolean(p.getProperty("showToggleMessage", "true"));

            // An empty value yields an empty set, so each list can be emptied from the file.
            assign(growthProperties, p.getProperty("growthProperties", "age,stage,growth,maturity"));
            assign(forcedCropBlocks, p.getProperty("forcedCropBlocks", ""));
            assign(ignoredBlocks, p.getProperty("ignoredBlocks", ""));
        } catch (IOException ex) {
            System.err.println("[Harvest Glow] Could not load config: " + ex.getMessage());
        }
    }

    private static int number(Properties p, String key, int def, int lo, int hi) {
        try {
            // Out-of-range numbers are clamped, but unparsable text falls back to def rather than
            // to a bound. " 30 " gives 30 after trim, while "3x" gives def.
            return Math.max(lo, Math.min(hi, Integer.parseInt(p.getProperty(key, "" + def).trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void assign(Set<String> target, String csv) {
        target.clear();
        // Empty entries from doubled or trailing commas are skipped, and duplicates collapse in
        // the set.
        for (String s : csv.split(",")) {
            String v = s.trim().toLowerCase(Locale.ROOT);
            if (!v.isEmpty()) {
                target.add(v);
            }
        }
    }
}
