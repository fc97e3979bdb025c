/*
 * Client-only entry point for the "aimassist" mod: its constructor hooks NeoForge's generic
 * configuration screen up to the mod's configs, and a static client-setup listener logs a greeting
 * and the current user's name.
 */
package com.example.aimassist;

import com.example.aimassist.main.EntityLockMod;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// 这个类只在客户端加载
@Mod(value = "aimassist", dist = Dist.CLIENT)
// 你可以使用 Dist.CLIENT 过滤事件，确保它们不会在逻辑服务端触发（如果模组也安装在那里）。
@EventBusSubscriber(modid = "aimassist", value = Dist.CLIENT)
public class aimAssistClient {
    /**
     * NeoForge passes in the mod's own container, so the screen lists the config specs registered
     * on it, such as the client spec from EntityLockMod.
     */
    public aimAssistClient(ModContainer container) {
        // 允许 NeoForge 显示此模组的配置界面。
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    //你可以使用SubscribeEvent和让NeoForge自动注册方法来设置客户端相关的东西
    @SubscribeEvent//此注释表示这是一个事件处理器方法。
    static void onClientSetup(FMLClientSetupEvent event)
    {//FMLClientSetupEvent 在客户端启动期间触发
        // 一些客户端设置代码
        EntityLockMod.LOGGER.info("HELLO FROM CLIENT SETUP");
        // The {} placeholder is filled by SLF4J with the name of the logged-in user.
        EntityLockMod.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
