package net.talratec.fluorine.culling;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class EntityTracker {
    // Weak keys: an entry goes once its entity, which holds the UUID, is gone.
    private static final Map<UUID, class_243> lastPositions = new WeakHashMap<>();
    private static final Map<UUID, Integer> idleTicks = new WeakHashMap<>();
    private static final int STATIC_THRESHOLD_TICKS = 100; // 5 sn

    /**
     * Call once per tick for each entity, since each call counts as one idle tick.
     */
    public static boolean shouldCull(class_1297 entity) {
        UUID id = entity.method_5667();
        class_243 current = entity.method_19538();
        class_243 last = lastPositions.get(id);

        // Moving less than 0.05 since the previous call counts as idle. The first call for an
        // entity, or any larger move, resets the count to zero.
        if (last != null && current.method_1022(last) < 0.05) {
            // Entity is idle
            idleTicks.put(id, idleTicks.getOrDefault(id, 0) + 1);
        } else {
            // Entity moved
            idleTicks.put(id, 0);
        }

        // Stored on every call, so slow drift under 0.05 per call still counts as idle.
        lastPositions.put(id, current);

        // Culling criteria
        class_310 client = class_310.method_1551();
        // With no camera entity nothing is culled, but the counters above are already updated.
        if (client.field_1719 == null) return false;

        // Kamera varlığına olan kare uzaklık
        double distanceSq = entity.method_5858(client.field_1719);

        // Needs more than 100 idle calls and a squared distance over 512, which is about 22.6
        // blocks.
        return idleTicks.getOrDefault(id, 0) > STATIC_THRESHOLD_TICKS && distanceSq > 512; // ~22+ blok mesafede
    }
}
