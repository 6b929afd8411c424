/*
 * Stand-in for NeoForge's ModConfigSpec: the values a mod's config holds, with their defaults,
 * comments and checks, kept in a TOML file through the real night-config.
 */
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = List.copyOf(values);
    }

    /**
     * Reads file, which is written when missing. A value that is missing or that its check refuses
     * gets its default, and then the file is saved again.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (!value.check.test(config.get(value.path))) {
                    config.set(value.path, value.defaultValue);
                    corrected = true;
                }
                if (value.comment != null) {
                    config.setComment(value.path, value.comment);
                }
                value.loaded = config.get(value.path);
            }
            if (corrected) {
                config.save();
            }
        }
    }

    /** Defines the values of a spec, each under the sections pushed so far. */
    public static final class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        /** The comment of the next value defined, a line each. */
        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, name, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, name, defaultValue, min, max));
        }

        /** A list, which may be empty, whose every element passes elementCheck. */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(
                String name, List<? extends T> defaultValue, Predicate<Object> elementCheck) {
            return add(new ConfigValue<>(this, name, defaultValue,
                    value -> value instanceof List<?> list && list.stream().allMatch(elementCheck)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    /** One value of the config; get() gives what was loaded. */
    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> check;
        private Object loaded;

        private ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> check) {
            List<String> path = new ArrayList<>(builder.sections);
            path.add(name);
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.comment = builder.comment;
            this.check = check;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (loaded == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return (T) loaded;
        }
    }

    /** A true or false value. */
    public static final class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, value -> value instanceof Boolean);
        }
    }

    /** A whole number from min to max. */
    public static final class IntValue extends ConfigValue<Integer> {
        private IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            super(builder, name, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }
    }
}
