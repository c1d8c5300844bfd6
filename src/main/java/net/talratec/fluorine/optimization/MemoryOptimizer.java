package net.talratec.fluorine.optimization;

import com.google.common.base.Suppliers;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Holds one lazily built HeavyData and a weakly referenced CachedData map keyed by string.
 */
public class MemoryOptimizer {

    // Tembel yüklenen (lazy) veri örneği
    private static final Supplier<HeavyData> heavyData = Suppliers.memoize(HeavyData::new);

    // Zayıf referanslarla önbellekleme
    private static final Map<String, WeakReference<CachedData>> cache = new Object2ObjectOpenHashMap<>();

    /**
     * Ağır bir nesneyi tembel olarak döner. İlk çağrıda oluşturulur, sonra önbellekten gelir.
     */
    public static HeavyData getHeavyData() {
        // Suppliers.memoize builds HeavyData on the first call only; later calls return that same
        // instance.
        return heavyData.get();
    }

    /**
     * Veriyi zayıf referansla kaydeder. Başka güçlü referans kalmadığında GC tarafından temizlenebilir.
     */
    public static void cacheData(String key, CachedData data) {
        // Putting the same key again replaces the earlier reference.
        cache.put(key, new WeakReference<>(data));
    }

    /**
     * Veriyi alır. Eğer hâlâ hafızadaysa döner, yoksa null döner (GC edilmiş olabilir).
     */
    public static CachedData getCachedData(String key) {
        WeakReference<CachedData> ref = cache.get(key);
        return ref != null ? ref.get() : null;
    }

    /**
     * GC tarafından temizlenmiş referansları önbellekten kaldırır.
     */
    public static void cleanupCache() {
        // Cleared references stay in the map until this runs, so the map still holds their keys.
        cache.entrySet().removeIf(entry -> entry.getValue().get() == null);
    }

    // Tembel oluşturulan örnek veri sınıfı
    public static class HeavyData {
        public HeavyData() {
            System.out.println("[Fluorine] HeavyData oluşturuldu.");
        }
    }

    // Zayıf bellekte tutulacak örnek sınıf
    public static class CachedData {
        public final String content;

        public CachedData(String content) {
            this.content = content;
        }
    }
}
