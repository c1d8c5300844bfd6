/*
 * Counts tick calls; every 2000th call purges cleared entries from DataCache and MemoryOptimizer,
 * resets the counter and requests a GC.
 */
package net.talratec.fluorine.optimization;

public class Cleaner {
    private static int tickCounter = 0;

    public static void tick() {
        tickCounter++;
        if (tickCounter >= 2000) {
            DataCache.cleanUp();
            MemoryOptimizer.cleanupCache();
            tickCounter = 0;
            System.gc(); // Öneri olarak temizlik sonrası GC çağır
        }
    }
}
