// Stand-in for Minecraft's ClientLevel: the entities of the world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/**
 * Entities sit in a plain public list; every query scans it whole.
 */
public class ClientLevel {
    public final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }
}
