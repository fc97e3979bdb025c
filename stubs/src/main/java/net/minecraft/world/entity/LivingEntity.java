// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

/**
 * Adds nothing to Entity, unlike Minecraft's LivingEntity.
 */
public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, double x, double y, double z) { super(type, x, y, z); }
}
