/*
 * Stores values under string keys in a static concurrent map of soft references, so the GC may
 * reclaim them; get returns null for a missing or reclaimed key.
 */
package net.talratec.fluorine.optimization;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataCache {

    private static final Map<String, SoftReference<Object>> cache = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        cache.put(key, new SoftReference<>(value));
    }

    public static Object get(String key) {
        SoftReference<Object> ref = cache.get(key);
        return ref != null ? ref.get() : null;
    }

    public static void cleanUp() {
        // Entries stay until this runs, so size still counts values the GC has already reclaimed.
        cache.entrySet().removeIf(e -> e.getValue().get() == null);
    }

    public static int size() {
        return cache.size();
    }
}
