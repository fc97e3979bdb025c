// Stand-in for NeoForge's ModConfigSpec: typed values with comments, loaded from a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    public final List<ConfigValue<?>> values = new ArrayList<>();

    // Reads the file, corrects each value and writes all back with their comments.
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().sync().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.load(config.get(value.name));
                config.set(value.name, value.get());
                config.setComment(value.name, value.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(name, comment, defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            // Unlike NeoForge, no "Range: min ~ max" line is added to the comment, so the file
            // shows only the given comment.
            return add(new DoubleValue(name, comment, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            comment = null;
            return value;
        }

        public ModConfigSpec build() { return spec; }
    }

    public static class ConfigValue<T> {
        public final String name;
        final String comment;
        final T defaultValue;
        private T value;

        ConfigValue(String name, String comment, T defaultValue) {
            this.name = name;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        // A missing or wrongly typed value gets the default.
        Object correct(Object read) { return defaultValue.getClass().isInstance(read) ? read : defaultValue; }

        @SuppressWarnings("unchecked")
        void load(Object read) { value = (T) correct(read); }

        public T get() {
            if (value == null) throw new IllegalStateException("Config value " + name + " read before the config loaded");
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min, max;

        DoubleValue(String name, String comment, double defaultValue, double min, double max) {
            super(name, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        // A number out of range is brought into it.
        @Override
        Object correct(Object read) {
            return read instanceof Number number ? Math.max(min, Math.min(max, number.doubleValue())) : defaultValue;
        }
    }
}
