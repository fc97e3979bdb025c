// Stand-in for Minecraft's LocalPlayer: prints what the game shows and keeps it for tests.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public final List<String> messages = new ArrayList<>();

    public LocalPlayer() { super(new EntityType<>("minecraft:player"), 0, 64, 0); }

    /**
     * Prints and keeps the text; Minecraft shows it on screen.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
        messages.add(message.getString());
    }
}
