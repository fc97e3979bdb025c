/*
 * Polls the lock key mapping on every keyboard and mouse-button event, so it responds even when
 * rebound from the mouse to a key. consumeClick returns true once per counted press and lowers the
 * count, so each press gives one toggle through handleMiddleClick.
 */
package com.example.aimassist.main;

import com.example.aimassist.main.config.KeyBindings;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(modid = EntityLockMod.MODID, value = Dist.CLIENT)
public class MouseInputHandler {
    
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        handleKeyInput();
    }
    
    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton.Pre event) {
        handleKeyInput();
    }
    
    private static void handleKeyInput() {
        // 键盘和鼠标输入时都检查锁定按键
        if (KeyBindings.ENTITY_LOCK_KEY.consumeClick()) {
            ClientEvents.handleMiddleClick();
        }
    }
}
