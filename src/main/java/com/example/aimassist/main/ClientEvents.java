/*
 * Keeps at most one locked target and turns the player's view toward it each client tick.
 * handleMiddleClick, reached from the lock key, toggles: if a target is locked it clears it;
 * otherwise it picks a target from the crosshair hit or a narrow cone search, checks range and the
 * type filter, and stores it. onClientTick then eases yaw and pitch toward the target's eyes. It
 * drops the lock once the target dies or is removed, or once it moves beyond the configured
 * distance plus one block. All state lives in the static lockedEntity field that these methods
 * share.
 */
package com.example.aimassist.main;

import com.example.aimassist.main.config.AimAssistConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(value = Dist.CLIENT , modid = EntityLockMod.MODID)
public class ClientEvents {
    /**
     * Null means no lock; written only by onClientTick and handleMiddleClick.
     */
    private static Entity lockedEntity = null;
    
    /**
     * Minecraft.getInstance() is the single client object, so level and player are read from it
     * fresh on each use, as they change when worlds are joined and left.
     */
    private static final Minecraft minecraft = Minecraft.getInstance();

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        // For a living entity isAlive() is false once it is removed or has no health left, so
        // either case ends the lock through the else-if branch.
        if (lockedEntity != null && lockedEntity.isAlive()) {
            if (isWithinDistanceLimit(lockedEntity)){
                smoothLookAtEntity(lockedEntity);
            } else {
                // The lock is cleared even when there is no player to show the message to; passing
                // true puts the text in the action bar instead of chat.
                lockedEntity = null;
                if (minecraft.player != null) {
                    minecraft.player.displayClientMessage(Component.literal("目标距离过远，已取消锁定"), true);
                }
            }
        } else if (lockedEntity != null) {
            // Dead or removed targets are dropped silently, unlike out-of-range ones.
            lockedEntity = null;
        }
    }

    public static void handleMiddleClick() {
        if (minecraft.player == null) return;
        // Before the config loads, config getters throw, so the lock and unlock messages below
        // could not be read.
        if (!isConfigLoaded()) {
            minecraft.player.displayClientMessage(Component.literal("配置尚未加载完成，请稍后再试"), true);
            return;
        }
        // While a target is locked, any press unlocks, even when the crosshair is on another
        // entity; switching targets takes two presses.
        if (lockedEntity != null) {
            lockedEntity = null;
            minecraft.player.displayClientMessage(Component.literal(AimAssistConfig.UNLOCK_MESSAGE.get()), true);

        }else {
            Entity targetEntity = getEntityFromCustomRayTrace();
            if (targetEntity != null) {
                // The crosshair path skips the type filter, so the type check below matters for
                // it.
                if (isWithinDistanceLimit(targetEntity)) {
                    if (isAllowedEntityType(targetEntity)) {
                        lockedEntity = targetEntity;
                        // LOCK_MESSAGE is used as a format pattern with the entity's name as its
                        // only argument, so a custom message should keep one %s.
                        minecraft.player.displayClientMessage(Component.literal(
                                String.format(AimAssistConfig.LOCK_MESSAGE.get(), lockedEntity.getName().getString())
                        ), true);

                    } else {
                        minecraft.player.displayClientMessage(Component.literal("该实体类型不允许锁定"), true);
                    }
                } else {
                    minecraft.player.displayClientMessage(Component.literal("目标距离过远"), true);
                }
            } else {
                minecraft.player.displayClientMessage(Component.literal(AimAssistConfig.NO_ENTITY_MESSAGE.get()), true);
            }
        }
    }
    /**
     * Two stages. The first reuses the vanilla crosshair hit, which is bounded by normal reach, if
     * it is a live living entity other than the player. The second scans live living entities
     * around the player and keeps the nearest allowed one whose eye point lies within 0.1 rad of
     * the view direction.
     */
    private static Entity getEntityFromCustomRayTrace() {
        if (minecraft.level == null || minecraft.player == null) return null;
        
        Vec3 playerEyePos = minecraft.player.getEyePosition(); // 获取玩家视线位置
        Vec3 lookVec = minecraft.player.getViewVector(1.0f);
        
        double maxDistance = AimAssistConfig.MAX_LOCK_DISTANCE.get();
        
        // 使用Minecraft的碰撞检测
        HitResult hitResult = minecraft.hitResult;
        if (hitResult != null && hitResult.getType() == HitResult.Type.ENTITY) {
            EntityHitResult entityHit = (EntityHitResult) hitResult;
            Entity entity = entityHit.getEntity();
            if (entity instanceof LivingEntity && entity != minecraft.player && entity.isAlive()) {
                return entity;
            }
        }
        
        // 如果标准碰撞检测失败，按视线角度查找最近的实体
        Entity closestEntity = null;
        double closestDistance = maxDistance;
        // 0.1 rad is about 5.7 degrees; at 20 blocks that allows about 2 blocks of sideways offset
        // (20 × tan 0.1 ≈ 2.0).
        double maxAngle = 0.1; // 允许的角度偏差（弧度）
        
        // 获取范围内所有存活的生物实体
        List<Entity> entities = minecraft.level.getEntities(
            minecraft.player,
            minecraft.player.getBoundingBox().inflate(maxDistance),
            entity -> entity instanceof LivingEntity && entity != minecraft.player && entity.isAlive()
        );
        
        // The query box is the player's box grown by maxDistance on every side, so its corners
        // reach past the sphere; the distance check trims those.
        for (Entity entity : entities) {
            // 检查实体类型是否在允许的类型列表中
            if (!isAllowedEntityType(entity)) {
                continue;
            }
            
            Vec3 entityPos = entity.position();
            // The angle is measured to the target's eye point, but the distance is measured to its
            // feet position.
            Vec3 entityEyePos = new Vec3(entity.getX(), entity.getY() + entity.getEyeHeight(), entity.getZ());
            
            // 计算距离
            double distance = playerEyePos.distanceTo(entityPos);
            if (distance > maxDistance) continue;
            
            // 计算方向向量
            Vec3 toEntity = entityEyePos.subtract(playerEyePos).normalize();
            
            // 计算与视线的角度
            double angle = Math.acos(Math.max(-1.0, Math.min(1.0, toEntity.dot(lookVec))));
            
            // 如果角度在允许范围内，且距离更近
            if (angle <= maxAngle && distance < closestDistance) {
                // Since the test is strictly less-than and closestDistance starts at maxDistance,
                // an entity at exactly maxDistance is never picked, and on ties the first one
                // found is kept.
                closestDistance = distance;
                closestEntity = entity;
            }
        }
        
        // Null when nothing lies in the cone; handleMiddleClick then shows NO_ENTITY_MESSAGE.
        return closestEntity;
    }
    
    public static void resetMiddleClick() {
    }
    
    /**
     * Each tick closes a fixed fraction of the remaining angle. atan2(dz, dx) is measured from +X,
     * and subtracting 90 turns it into Minecraft yaw, where 0 faces +Z: a target straight along +Z
     * gives atan2(1, 0) = 90°, minus 90 = 0.
     */
    private static void smoothLookAtEntity(Entity entity) {
        if (minecraft.player == null) return;

        if (!isConfigLoaded()) return;
        
        Vec3 playerEyePos = minecraft.player.getEyePosition();
        
        // 计算实体的目标位置（使用眼睛高度）
        Vec3 entityEyePos = new Vec3(entity.getX(), entity.getY() + entity.getEyeHeight(), entity.getZ());
        
        // 计算朝向的偏移量
        double deltaX = entityEyePos.x - playerEyePos.x;
        double deltaY = entityEyePos.y - playerEyePos.y;
        double deltaZ = entityEyePos.z - playerEyePos.z;
        double horizontalDistance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
        
        // 计算目标朝向
        float targetYaw = (float) Math.toDegrees(Math.atan2(deltaZ, deltaX)) - 90f;
        // Minecraft pitch is negative when looking up, hence the sign flip: a target 1 block up
        // and 1 block away horizontally gives atan2(1, 1) = 45°, so pitch is -45.
        float targetPitch = (float) -Math.toDegrees(Math.atan2(deltaY, horizontalDistance));
        
        // 获取当前朝向
        float currentYaw = minecraft.player.getYRot();
        float currentPitch = minecraft.player.getXRot();
        
        // 平滑移动到目标朝向（偏航差值取最短方向）
        float smoothedYaw = currentYaw + Mth.wrapDegrees(targetYaw - currentYaw) * AimAssistConfig.SMOOTHING_SPEED.get().floatValue();
        float smoothedPitch = currentPitch + (targetPitch - currentPitch) * AimAssistConfig.SMOOTHING_SPEED.get().floatValue();
        
        // 应用新的朝向
        minecraft.player.setYRot(smoothedYaw);
        minecraft.player.setXRot(smoothedPitch);
    }
    
    /**
     * With no player this returns false, which makes onClientTick drop the lock; before the config
     * loads it returns true, so range is not enforced.
     */
    private static boolean isWithinDistanceLimit(Entity entity) {
        if (minecraft.player == null) return false;

        if (!isConfigLoaded()) return true;
        
        Vec3 playerEyePos = minecraft.player.getEyePosition();
        Vec3 entityPos = entity.position();
        double distance = playerEyePos.distanceTo(entityPos);
        
        // 添加一点容差，避免因为轻微移动导致锁定立即失效
        double maxDistance = AimAssistConfig.MAX_LOCK_DISTANCE.get() + 1.0;
        // Because of the extra block, a target locked at exactly 128 blocks stays locked until its
        // feet are more than 129 blocks from the player's eyes.
        return distance <= maxDistance;
    }
    
    /**
     * With no config loaded, or a blank filter, every type is allowed.
     */
    private static boolean isAllowedEntityType(Entity entity) {

        if (!isConfigLoaded()) return true;

        String filters = AimAssistConfig.ENTITY_TYPE_FILTERS.get();

        if (filters == null || filters.trim().isEmpty()) {
            return true; // 如果过滤列表为空，允许所有实体
        }
        
        // The split pattern removes spaces around commas, so "minecraft:zombie ,
        // minecraft:skeleton" gives two clean entries. The set is rebuilt on each call, once per
        // candidate in the cone search, and an entry matches either the registry id or the type's
        // name in the current language, both lowercased.
        Set<String> allowedTypes = new HashSet<>(Arrays.asList(filters.toLowerCase().trim().split("\\s*,\\s*")));
        EntityType<?> entityType = entity.getType();
        String entityTypeName = EntityType.getKey(entityType).toString().toLowerCase();
        
        // 检查实体类型的注册名称或描述名称是否在允许列表中
        return allowedTypes.contains(entityTypeName) || 
               allowedTypes.contains(entityType.getDescription().getString().toLowerCase());
    }

    /**
     * ModConfigSpec values throw IllegalStateException when read before the config is loaded, so
     * reading one serves as a loaded flag.
     */
    private static boolean isConfigLoaded() {
        try {
            AimAssistConfig.SMOOTHING_SPEED.get();
            return true;
        } catch (IllegalStateException e){
            return false;
        }
    }

    /**
     * It has no body; calling it still makes the JVM initialize this class, which reads
     * Minecraft.getInstance() at that moment.
     */
    public static void init() {
    }
}
