// Stand-in for Minecraft's KeyMapping: a named binding that queues clicks.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private final String name, category;
    InputConstants.Type type;
    int code;
    private int clicks;

    /**
     * The conflict context is dropped here, while NeoForge's KeyMapping keeps it to limit where
     * the key acts.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int code, String category) {
        this.name = name;
        this.category = category;
        setKey(type, code);
    }

    // The controls menu: binds the mapping to another key or button.
    public void setKey(InputConstants.Type type, int code) {
        this.type = type;
        this.code = code;
    }

    void click() { clicks++; }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    @Override
    public String toString() { return category + " / " + name + ": " + type + " " + code; }
}
