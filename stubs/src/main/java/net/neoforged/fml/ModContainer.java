// Stand-in for NeoForge's ModContainer: a loaded mod's configs and extension points.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    public final String modId;
    public final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.put(type, spec); }

    public <T> void registerExtensionPoint(Class<T> type, T extension) { extensions.put(type, extension); }

    /**
     * Gives null when nothing is registered, where NeoForge's getCustomExtension returns an
     * Optional.
     */
    public <T> T getExtension(Class<T> type) { return type.cast(extensions.get(type)); }
}
