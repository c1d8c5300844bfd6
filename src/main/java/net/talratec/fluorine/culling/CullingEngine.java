package net.talratec.fluorine.culling;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4604;

public class CullingEngine {
    private static final Map<UUID, Boolean> visibilityCache = new HashMap<>();
    private static class_310 client;

    /**
     * Must run before shouldRender; until then client stays null and every entity renders.
     */
    public static void init() {
        client = class_310.method_1551();
    }

    /**
     * Checks run in order and any failure culls. A null client, player or entity falls back to
     * rendering. The 90-degree cone culls targets more than 45 degrees off the look direction.
     */
    public static boolean shouldRender(class_1297 entity, class_4604 frustum) {
        if (client == null || client.field_1724 == null || entity == null) return true;

        if (!entity.method_5805()) return false;

        // Frustum culling
        if (!frustum.method_23093(entity.method_5829())) return false;

        // View cone (yön bazlı culling)
        if (!ViewConeUtils.isInViewCone(client.field_1724.method_19538(), entity.method_19538(), client.field_1724.method_36455(), client.field_1724.method_36454(), 90.0f)) {
            return false;
        }

        return true; // Aksi durumda render edilebilir
    }
}
