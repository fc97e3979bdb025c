/*
 * Defines the lock-on key: by default mouse button 2 (the middle button), active only in game, and
 * listed under the mod's own category.
 */
package com.example.aimassist.main.config;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyBindings {
    public static final KeyMapping ENTITY_LOCK_KEY = new KeyMapping(
            "key.aimassist.lock_entity", // description
            KeyConflictContext.IN_GAME, // keyConflictContext
            InputConstants.Type.MOUSE, // inputType
            2, // 按键代码 (2 = 鼠标中键)
            "key.categories.aimassist" // keyCategory
    );
}
