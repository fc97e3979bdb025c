// Stand-in for the Minecraft client: its world, player, crosshair target, keys, input and ticks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final LocalPlayer player = new LocalPlayer();
    public final ClientLevel level = new ClientLevel();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public HitResult hitResult;
    public User user = new User("Player");

    public static Minecraft getInstance() { return INSTANCE; }

    public User getUser() { return user; }

    public void pressMouse(int button) {
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre());
        click(InputConstants.Type.MOUSE, button);
        // Minecraft posts MouseButton.Post here, not a second Pre.
        NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre());
    }

    public void pressKey(int key) {
        click(InputConstants.Type.KEYSYM, key);
        NeoForge.EVENT_BUS.post(new InputEvent.Key());
    }

    private void click(InputConstants.Type type, int code) {
        keyMappings.stream().filter(k -> k.type == type && k.code == code).forEach(KeyMapping::click);
    }

    /**
     * Minecraft follows Pre with its own tick work and ClientTickEvent.Post; this stub posts only
     * Pre.
     */
    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre()); }
}
