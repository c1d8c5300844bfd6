/*
 * Returns a fixed two-entry list of loot identifiers, built lazily on the first getLootTables
 * call.
 */
package net.talratec.fluorine.lazy;

import com.google.common.base.Suppliers;

import java.util.List;
import java.util.function.Supplier;

public class LazyLootLoader {
    /**
     * Suppliers.memoize keeps the first successful result, so the console message prints only once
     * and later calls return that same list.
     */
    private static final Supplier<List<String>> lootTables = Suppliers.memoize(() -> {
        System.out.println("[Fluorine] Loot tabloları yüklendi.");
        return loadLootTables();
    });

    public static List<String> getLootTables() {
        return lootTables.get();
    }

    private static List<String> loadLootTables() {
        return List.of("loot:ores/diamond", "loot:chests/dungeon");
    }
}
