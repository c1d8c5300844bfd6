/*
 * Fabric initializer that registers a start-of-server-tick listener; every 20 ticks it counts
 * entities in each class_3218 from method_3738() and prints warnings for counts above 300 or a
 * scan over 2 ms. It also offers static helpers: a per-entity memo of a one-position path, a
 * pass-through to method_64310, and a per-key time gate.
 */
package net.talratec.fluorine.optimization;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class CalculationImproves implements ModInitializer {

    private static final int UPDATE_INTERVAL_TICKS = 20; // 1 saniyede bir güncelleme
    private static final Map<class_1314, List<class_2338>> pathCache = new WeakHashMap<>();
    private static final Map<String, Long> timers = new HashMap<>();
    /**
     * Incremented on every start-of-tick callback, so the first scan runs on the 20th tick, then
     * the 40th, 60th and so on.
     */
    private static long tickCounter = 0;

    @Override
    public void onInitialize() {
        ServerTickEvents.START_SERVER_TICK.register(this::onServerTick);
    }

    private void onServerTick(MinecraftServer server) {
        tickCounter++;
        if (tickCounter % UPDATE_INTERVAL_TICKS == 0) {
            // Performans ölçer başlasın
            long start = System.nanoTime();

            for (class_3218 world : server.method_3738()) {
                int entityCount = 0;
                for (class_1297 entity : world.method_27909()) {
                    entityCount++;
                }
                if (entityCount > 300) {
                    System.out.println("[CalculationImproves] Entity overload in world: " + entityCount);
                }
            }

            long duration = System.nanoTime() - start;
            // 2_000_000 ns is 2 ms, measured across the counting loops of all worlds together.
            if (duration > 2_000_000) { // 2ms geçersek uyar
                System.out.println("[CalculationImproves] Slow tick: " + duration + "ns");
            }
        }
    }

    public static List<class_2338> getCachedPath(class_1314 entity) {
        // The WeakHashMap drops an entry once its class_1314 is no longer otherwise reachable;
        // until then the first computed list is returned, even after the entity moves.
        if (pathCache.containsKey(entity)) {
            return pathCache.get(entity);
        }

        List<class_2338> path = calculatePath(entity);
        pathCache.put(entity, path);
        return path;
    }

    private static List<class_2338> calculatePath(class_1314 entity) {
        // Örnek: basit bir path hesaplaması, yalnızca mevcut konum
        return List.of(entity.method_24515());
    }

    public static void scheduleSafeBlockUpdate(class_3218 world, class_2338 pos, class_2680 state, int delayTicks) {
        world.method_64310(pos, state.method_26204(), delayTicks);
    }

    public static boolean shouldRun(String key, long delayMillis) {
        long now = System.currentTimeMillis();
        // Unlike BlockUpdateThrottler, a call exactly delayMillis later is still refused: with 100
        // ms recorded at 1000, a call at 1100 returns false and one at 1101 returns true.
        if (timers.containsKey(key) && now - timers.get(key) <= delayMillis) {
            return false;
        }
        timers.put(key, now);
        return true;
    }
}
