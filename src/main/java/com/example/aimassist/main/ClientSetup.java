/*
 * Registers the lock key mapping with NeoForge during key-mapping registration, so it shows up in
 * the controls menu; the client-setup handler has no body.
 */
package com.example.aimassist.main;

import com.example.aimassist.main.config.KeyBindings;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = EntityLockMod.MODID, value = Dist.CLIENT)
public class ClientSetup {


    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {


    }
    
    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.ENTITY_LOCK_KEY);
    }
}
