/*
 * Rate-limits per string key by wall-clock time: a call passes and records the time when the key
 * is new or its last accepted call was at least 100 ms earlier.
 */
package net.talratec.fluorine.optimization;

import java.util.HashMap;
import java.util.Map;

public class BlockUpdateThrottler {
    private static final Map<String, Long> lastUpdateTimes = new HashMap<>();
    private static final long THROTTLE_DELAY_MS = 100; // 100 ms throttle

    public static boolean canUpdate(String blockPos) {
        long currentTime = System.currentTimeMillis();
        Long lastUpdateTime = lastUpdateTimes.get(blockPos);

        // E.g. accepted at 1000 ms: a call at 1099 is refused, one at 1100 passes; refused calls
        // leave the stored time unchanged.
        if (lastUpdateTime == null || (currentTime - lastUpdateTime) >= THROTTLE_DELAY_MS) {
            lastUpdateTimes.put(blockPos, currentTime);
            return true;
        }

        return false; // Update henüz atılmamalı
    }
}
