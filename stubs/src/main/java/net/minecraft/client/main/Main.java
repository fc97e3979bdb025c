// Stand-in for the Minecraft client's start: loads the mods, then plays the actions typed on stdin.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    private static final Minecraft minecraft = Minecraft.getInstance();

    /**
     * Unlike Minecraft's Main, which parses its options and opens the game, this stub reads
     * arguments as flag-value pairs. It uses only --username and --gameDir, then runs one action
     * per stdin line until input ends.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        minecraft.user = new User(options.getOrDefault("--username", "Player"));
        ModLoader.load(Path.of(options.getOrDefault("--gameDir", ".")));
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); ) {
            String line = input.nextLine().trim();
            if (!line.isEmpty()) act(line.split("\\s+"));
        }
    }

    private static void act(String[] w) {
        switch (w[0]) {
            case "spawn" -> {
                minecraft.level.entities.add(new LivingEntity(new EntityType<>(w[1]), d(w[2]), d(w[3]), d(w[4])));
                System.out.println("#" + minecraft.level.entities.size() + " " + w[1]);
            }
            case "move" -> entity(w[1]).setPos(d(w[2]), d(w[3]), d(w[4]));
            case "kill" -> entity(w[1]).kill();
            case "look" -> {
                minecraft.player.setYRot((float) d(w[1]));
                minecraft.player.setXRot((float) d(w[2]));
            }
            case "aim" -> minecraft.hitResult = new EntityHitResult(entity(w[1]));
            case "press" -> {
                if (w[1].equals("mouse")) minecraft.pressMouse(Integer.parseInt(w[2]));
                else minecraft.pressKey(Integer.parseInt(w[2]));
            }
            case "bind" -> minecraft.keyMappings.forEach(key -> key.setKey(
                    w[1].equals("mouse") ? InputConstants.Type.MOUSE : InputConstants.Type.KEYSYM, Integer.parseInt(w[2])));
            case "tick" -> {
                for (int n = w.length > 1 ? Integer.parseInt(w[1]) : 1; n > 0; n--) minecraft.tick();
                System.out.printf(Locale.ROOT, "yaw %.2f pitch %.2f%n", minecraft.player.getYRot(), minecraft.player.getXRot());
            }
            case "keys" -> minecraft.keyMappings.forEach(System.out::println);
            case "config" -> ModLoader.MODS.values().forEach(mod -> {
                IConfigScreenFactory factory = mod.getExtension(IConfigScreenFactory.class);
                if (factory != null) System.out.println(factory.createScreen(mod, null));
            });
            default -> System.out.println("unknown action: " + w[0]);
        }
    }

    private static Entity entity(String number) { return minecraft.level.entities.get(Integer.parseInt(number) - 1); }

    private static double d(String number) { return Double.parseDouble(number); }
}
