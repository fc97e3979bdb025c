// Stand-in for Minecraft's EntityType: an id such as minecraft:cave_spider.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;

public class EntityType<T extends Entity> {
    private final String id;

    public EntityType(String id) { this.id = id; }

    public static String getKey(EntityType<?> type) { return type.id; }

    // The English name made from the id: "Cave Spider".
    public Component getDescription() {
        // Minecraft returns a translatable text here, not one built from the id.
        return Component.literal(Arrays.stream(id.substring(id.indexOf(':') + 1).split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" ")));
    }
}
