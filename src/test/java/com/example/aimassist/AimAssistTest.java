/*
 * Checks a client mod that locks the player's view onto an entity and turns toward it, acting only
 * through the host. One client, player and level serve every test, and the mod is loaded once from
 * a temporary game directory. Each test spawns entities, sets the crosshair or view angles,
 * presses the lock binding or ticks the client, then compares the text the player was shown.
 * reset() kills and clears the entities, empties the crosshair and zeroes the view angles between
 * tests. A changed binding has to be put back by the test itself.
 */
package com.example.aimassist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Starts the mod once as the host does, then acts through the host's input and ticks.
class AimAssistTest {
    private static final Minecraft minecraft = Minecraft.getInstance();
    private static final LocalPlayer player = minecraft.player;
    @TempDir
    static Path gameDir;

    // The config file sets a filter, a lock message and an out-of-range distance (512 at most).
    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // The tests expect this mixed-case, spaced list to allow zombies and cows but not pigs.
        Files.writeString(gameDir.resolve("config/aimassist-client.toml"), "max_lock_distance = 1000\n"
                + "entity_type_filters = \"Minecraft:Zombie , Cow\"\nlock_message = \"Locked %s\"\n");
        // A second load would register the mod's subscribers and key mapping again, and the key
        // test expects exactly one mapping.
        ModLoader.load(gameDir);
    }

    // A dead target is dropped silently on the next tick.
    @BeforeEach
    void reset() {
        minecraft.level.entities.forEach(Entity::kill);
        // The tick comes while the old entities are dead but still listed, so a lock left by the
        // previous test ends before the list is emptied.
        minecraft.tick();
        minecraft.level.entities.clear();
        minecraft.hitResult = null;
        player.setYRot(0);
        player.setXRot(0);
    }

    private static LivingEntity spawn(String type, double x, double y, double z) {
        LivingEntity entity = new LivingEntity(new EntityType<>("minecraft:" + type), x, y, z);
        minecraft.level.entities.add(entity);
        return entity;
    }

    private static String shown(Runnable action) {
        // Clearing first keeps only this action's text; several messages come back joined by " |
        // ", and none comes back as an empty string.
        player.messages.clear();
        action.run();
        return String.join(" | ", player.messages);
    }

    private static String press() { return shown(() -> minecraft.pressMouse(2)); }

    @Test
    void pressLocksThenUnlocks() {
        spawn("zombie", 0, 64, 10);
        assertEquals("Locked Zombie", press());
        // The same binding toggles the lock; the unlock text is the default, since the config file
        // sets none.
        assertEquals("取消实体锁定", press());
    }

    @Test
    void lockPicksCrosshairTargetElseNearestAllowedInCone() {
        spawn("pig", 0, 64, 5);
        LivingEntity outsideCone = spawn("zombie", 2, 64, 8);
        spawn("cow", 0, 64, 15);
        spawn("zombie", 0, 64, 30);
        // The nearer pig is filtered out, and the zombie at x 2, z 8 lies about 14° off the view
        // line (atan 2/8). The cow at 15 is nearer than the zombie at 30.
        assertEquals("Locked Cow", press());
        press();
        minecraft.hitResult = new EntityHitResult(outsideCone);
        assertEquals("Locked Zombie", press());
    }

    @Test
    void refusals() {
        spawn("zombie", 0, 64, 600);
        // Past 512 the zombie is not found at all; aimed at with the crosshair, it is refused for
        // distance instead.
        assertEquals("未找到可锁定的实体", press());
        minecraft.hitResult = new EntityHitResult(minecraft.level.entities.get(0));
        assertEquals("目标距离过远", press());
        minecraft.hitResult = new EntityHitResult(spawn("pig", 0, 64, 5));
        // The pig at 5 is in range, so the type check is what refuses it.
        assertEquals("该实体类型不允许锁定", press());
    }

    // From yaw 170 toward a target at yaw -170 and 45° down, speed 0.2 turns 4° and 9°.
    @Test
    void followTurnsTheShortWayAndDropsTheTarget() {
        // The turn is the short 20° (wrapped from -340), and 170 + 0.2 × 20 = 174. The 45° is a
        // drop of 10 over 10 across: the feet (64 to 54) and the eyes (65.62 to 55.62) both differ
        // by 10.
        LivingEntity zombie = spawn("zombie", 10 * Math.sin(Math.toRadians(170)), 54, 10 * Math.cos(Math.toRadians(170)));
        player.setYRot(170);
        minecraft.hitResult = new EntityHitResult(zombie);
        press();
        minecraft.tick();
        assertEquals(174, player.getYRot(), 0.01);
        assertEquals(9, player.getXRot(), 0.01);
        zombie.setPos(0, 64, 600);
        assertEquals("目标距离过远，已取消锁定", shown(minecraft::tick));
        minecraft.hitResult = new EntityHitResult(spawn("zombie", 0, 64, 10));
        assertEquals("Locked Zombie", press());
        minecraft.level.entities.get(1).kill();
        assertEquals("", shown(minecraft::tick));
        minecraft.hitResult = null;
        // Finding nothing rather than unlocking shows the silent drop ended the lock; the dead
        // zombie is skipped and the one at 600 is out of range.
        assertEquals("未找到可锁定的实体", press());
    }

    @Test
    void configFileIsWrittenBackWithDefaultsCommentsAndRange() throws Exception {
        String file = Files.readString(gameDir.resolve("config/aimassist-client.toml"));
        for (String part : List.of("#平滑过渡速度 (0.0 - 1.0, 值越大越快)\nsmoothing_speed = 0.2\n",
                "max_lock_distance = 512.0\n", "lock_message = \"Locked %s\"", "unlock_message = \"取消实体锁定\"")) {
            assertTrue(file.contains(part), file);
        }
    }

    @Test
    void configScreenShowsTheValues() {
        ModContainer mod = ModLoader.MODS.get("aimassist");
        String screen = mod.getExtension(IConfigScreenFactory.class).createScreen(mod, null).toString();
        assertTrue(screen.contains("max_lock_distance = 512.0\nentity_type_filters = Minecraft:Zombie , Cow"), screen);
    }

    @Test
    void lockKeyIsListedAndWorksRebound() throws Exception {
        KeyMapping key = minecraft.keyMappings.get(0);
        assertEquals(List.of("key.categories.aimassist / key.aimassist.lock_entity: MOUSE 2"),
                minecraft.keyMappings.stream().map(KeyMapping::toString).toList());
        spawn("zombie", 0, 64, 10);
        // Once rebound, mouse button 2 does nothing and key 82 toggles the lock through the key
        // event.
        key.setKey(InputConstants.Type.KEYSYM, 82);
        assertEquals("", press());
        assertEquals("Locked Zombie", shown(() -> minecraft.pressKey(82)));
        assertEquals("取消实体锁定", shown(() -> minecraft.pressKey(82)));
        // Put back because the other tests press mouse button 2.
        key.setKey(InputConstants.Type.MOUSE, 2);
        String lang = new String(getClass().getResourceAsStream("/assets/aimassist/lang/en_us.json").readAllBytes());
        assertTrue(lang.contains("\"key.aimassist.lock_entity\"") && lang.contains("\"key.categories.aimassist\""));
    }
}
