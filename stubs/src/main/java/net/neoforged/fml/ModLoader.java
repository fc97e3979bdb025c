// Stand-in for NeoForge's mod loader: finds the mods on the class path, builds and sets them up.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    public static void load(Path gameDir) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                MODS.put(mod.get("modId"), new ModContainer(mod.get("modId")));
            }
            // The class files beside META-INF: construct the @Mod classes, register the subscribers.
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    // Only a (ModContainer) constructor is tried here, and @Mod's dist is ignored.
                    // NeoForge skips mods meant for the other side and also accepts event-bus and
                    // Dist parameters.
                    if (mod != null) type.getConstructor(ModContainer.class).newInstance(MODS.get(mod.value()));
                    if (type.isAnnotationPresent(EventBusSubscriber.class)) NeoForge.EVENT_BUS.register(type);
                }
            }
        }
        for (ModContainer mod : MODS.values()) {
            for (var config : mod.configs.entrySet()) {
                String file = mod.modId + "-" + config.getKey().name().toLowerCase() + ".toml";
                config.getValue().load(gameDir.resolve("config").resolve(file));
            }
        }
        // NeoForge posts these on the mod's own bus, not the game bus.
        NeoForge.EVENT_BUS.post(new RegisterKeyMappingsEvent());
        NeoForge.EVENT_BUS.post(new FMLClientSetupEvent());
    }
}
