// Stand-in for Fabric Loader's entrypoint calls: each entrypoint that fabric.mod.json lists under a key
// is created and called, in the listed order.
package net.fabricmc.loader;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.launch.ModClassLoader;

public final class Entrypoints {
    /** Calls each "main" entrypoint's onInitialize, or each "fabric-datagen" one's onInitializeDataGenerator. */
    public static List<Object> invoke(String key) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        FabricDataGenerator generator = new FabricDataGenerator();
        for (JsonElement name : ModClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
            if (entrypoint instanceof ModInitializer mod) {
                mod.onInitialize();
            } else {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
            }
            entrypoints.add(entrypoint);
        }
        return entrypoints;
    }
}
