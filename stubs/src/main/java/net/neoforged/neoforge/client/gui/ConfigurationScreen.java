// Stand-in for NeoForge's ConfigurationScreen: shows each value of a mod's configs.
package net.neoforged.neoforge.client.gui;

import java.util.stream.Collectors;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) { this.container = container; }

    @Override
    public String toString() {
        // Lists name = value lines; NeoForge's screen is an editable GUI instead.
        return container.configs.values().stream().flatMap(spec -> spec.values.stream())
                .map(value -> value.name + " = " + value.get()).collect(Collectors.joining("\n"));
    }
}
