// Stand-in for Minecraft's client main, playing the game's part: it creates the game version, starts the
// mod, runs an integrated server with one world of living entities in a ring around the player, draws
// one frame from the player's camera, and prints what happened.
// Usage: Main ENTITIES TICKS; with -Dfabric-api.datagen it runs the datagen entrypoints instead, and stops.
package net.minecraft.client.main;

import net.fabricmc.loader.Entrypoints;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_155;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        long start = System.nanoTime();
        class_155.createGameVersion();
        System.out.printf("[Game] version %s created in %d ms%n", class_155.gameVersion, (System.nanoTime() - start) / 1_000_000);
        if (System.getProperty("fabric-api.datagen") != null) {
            System.out.println("[Game] data generator entrypoints run: " + Entrypoints.invoke("fabric-datagen").size());
            return;
        }
        Entrypoints.invoke("main");

        int entityCount = Integer.parseInt(args[0]);
        int ticks = Integer.parseInt(args[1]);
        class_3218 world = new class_3218();
        class_746 player = new class_746(world);
        class_310 client = new class_310();
        client.field_1724 = player;
        client.field_1719 = player;
        for (int i = 0; i < entityCount; i++) {
            class_1309 entity = new class_1309(new class_1299(), world);
            double angle = 2 * Math.PI * i / entityCount;
            entity.pos = new class_243(8 * Math.sin(angle), 0, 8 * Math.cos(angle));
            world.entities.add(entity);
        }
        MinecraftServer server = new MinecraftServer();
        server.worlds.add(world);
        for (int i = 0; i < ticks; i++) {
            server.tick();
            world.updateNeighborsAlways(new class_2338(0, 64, 0), new class_2248(), null);
        }
        int livingTicks = world.entities.stream().mapToInt(entity -> ((class_1309) entity).age).sum();
        System.out.printf("[Game] %d server ticks run: %d living-entity ticks of %d entities, %d neighbour updates of %d block changes%n",
                world.method_8510(), livingTicks, entityCount, world.neighborUpdates, ticks);

        class_761 renderer = new class_761();
        renderer.render(player, world.method_27909());
        System.out.printf("[Game] frame drawn: %d of %d entities%n", renderer.drawn.size(), entityCount);
    }
}
