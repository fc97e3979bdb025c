// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    // Wraps an angle into [-180, 180).
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360;
        if (wrapped >= 180) wrapped -= 360;
        if (wrapped < -180) wrapped += 360;
        return wrapped;
    }
}
