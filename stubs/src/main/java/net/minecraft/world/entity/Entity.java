// Stand-in for Minecraft's Entity: a 0.6 by 1.8 box with a position and a view direction.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private Vec3 position;
    private float yRot, xRot;
    private boolean alive = true;

    public Entity(EntityType<?> type, double x, double y, double z) {
        this.type = type;
        setPos(x, y, z);
    }

    public EntityType<?> getType() { return type; }

    public Component getName() { return type.getDescription(); }

    public boolean isAlive() { return alive; }

    public void kill() { alive = false; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 position() { return position; }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    /**
     * Fixed here; Minecraft's eye height depends on the entity's type and pose.
     */
    public float getEyeHeight() { return 1.62f; }

    public Vec3 getEyePosition() { return new Vec3(getX(), getY() + getEyeHeight(), getZ()); }

    public AABB getBoundingBox() {
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + 1.8, getZ() + 0.3);
    }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    // Yaw 0 looks toward +Z, yaw 90 toward -X; positive pitch looks down.
    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored here; Minecraft uses it to blend the previous and current
        // rotation.
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
}
