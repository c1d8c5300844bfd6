package net.talratec.fluorine.optimization;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EntityAITickThrottler {

    private static final Map<UUID, Long> lastTickTimes = new HashMap<>();
    private static final long TICK_DELAY_MS = 50; // 50 ms entre ticks

    public static boolean canTick(UUID entityId) {
        long currentTime = System.currentTimeMillis();
        Long lastTickTime = lastTickTimes.get(entityId);

        // An unseen id always passes. A denied call keeps the stored time, so the 50 ms counts
        // from the last allowed tick.
        if (lastTickTime != null && currentTime - lastTickTime < TICK_DELAY_MS) {
            return false; // No ha pasado suficiente tiempo
        }

        lastTickTimes.put(entityId, currentTime);
        return true; // La entidad puede realizar su tick
    }
}
