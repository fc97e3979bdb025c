/*
 * Common entry point: defines the mod id and shared logger, registers AimAssistConfig's spec as a
 * client config, and calls ClientEvents.init() while the mod is being constructed.
 */
package com.example.aimassist.main;

import com.example.aimassist.main.config.AimAssistConfig;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(EntityLockMod.MODID)
public class EntityLockMod {
    public static final String MODID = "aimassist";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public EntityLockMod(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.CLIENT, AimAssistConfig.SPEC);
        
        ClientEvents.init();
    }

}
