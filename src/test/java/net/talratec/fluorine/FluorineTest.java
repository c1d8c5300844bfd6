package net.talratec.fluorine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Entrypoints;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_155;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4604;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.server.MinecraftServer;
import net.talratec.fluorine.culling.CullingEngine;
import net.talratec.fluorine.culling.EntityTracker;
import net.talratec.fluorine.lazy.LazyLootLoader;
import net.talratec.fluorine.optimization.BlockUpdateThrottler;
import net.talratec.fluorine.optimization.CalculationImproves;
import net.talratec.fluorine.optimization.Cleaner;
import net.talratec.fluorine.optimization.DataCache;
import net.talratec.fluorine.optimization.EntityAITickThrottler;
import net.talratec.fluorine.optimization.FrustumCullingHandler;
import net.talratec.fluorine.optimization.MemoryOptimizer;

/** Runs under ModClassLoader (surefire's argLine), so the mod's mixins are applied as in the game. */
class FluorineTest {
    /**
     * The server-side world that entityAt puts entities in; a test that changes its time leaves it
     * changed for the tests after it.
     */
    private static final class_3218 WORLD = new class_3218();
    private static final class_2338 POS = new class_2338(0, 64, 0);
    /** A camera at the origin looking along +Z, 60 degrees each way. */
    private static final Matrix4f VIEW = new Matrix4f().lookAlong(0, 0, 1, 0, 1, 0);
    /**
     * A field of view of 120 degrees at aspect 1 gives the same half-angle on both axes; boxes
     * nearer than 0.05 or farther than 256 along the view fall outside.
     */
    private static final Matrix4f PROJECTION = new Matrix4f().perspective((float) Math.toRadians(120), 1, 0.05f, 256);
    /**
     * Console output of the main entrypoint, captured once in startMod.
     */
    private static String startOutput;

    @BeforeAll
    static void startMod() throws Exception {
        // Runs each main entrypoint that fabric.mod.json lists, once for the whole class.
        startOutput = printed(() -> Entrypoints.invoke("main"));
    }

    /**
     * Runs the call with standard output and error both going to one buffer, and returns the text
     * printed.
     */
    private static String printed(Callable<?> run) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // Called after setOut, so errors go to the same buffer and keep their order with normal
        // output.
        System.setErr(System.out);
        try {
            run.call();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    /**
     * A living entity in WORLD at height 0, so its box spans 0.6 by 1.8 around (x, 0, z).
     */
    private static class_1309 entityAt(double x, double z) {
        class_1309 entity = new class_1309(new class_1299(), WORLD);
        entity.pos = new class_243(x, 0, z);
        return entity;
    }

    @Test
    void modStartLogsTheStartupLineThenTheConfiguration() {
        int startup = startOutput.indexOf("[Fluorine] Performance module initializing...");
        int setting = startOutput.indexOf("[FluorineConfig] tickRateMultiplier: 1.0");
        int loaded = startOutput.indexOf("[FluorineConfig] Configuration loaded.");
        // indexOf gives -1 for a missing line, so requiring startup >= 0 and strictly rising
        // indexes fails if any of the three lines is absent or out of order.
        assertTrue(startup >= 0 && startup < setting && setting < loaded, startOutput);
    }

    @Test
    void tickMonitorReportsAWorldOfMoreThan300Entities() throws Exception {
        // 301 entities log an overload and 300 do not, so the limit is strictly more than 300.
        assertTrue(twentyTicks(301).contains("[CalculationImproves] Entity overload in world: 301"));
        assertFalse(twentyTicks(300).contains("Entity overload"));
    }

    /**
     * Builds a fresh server with one world holding the given number of living entities, runs 20
     * ticks and returns what they printed.
     */
    private static String twentyTicks(int entities) throws Exception {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218();
        for (int i = 0; i < entities; i++) world.entities.add(new class_1309(new class_1299(), world));
        server.worlds.add(world);
        return printed(() -> {
            for (int tick = 0; tick < 20; tick++) server.tick();
            return null;
        });
    }

    @Test
    void blockMixinLetsServerNeighbourUpdatesThroughEveryTenthTick() {
        class_3218 server = new class_3218();
        // Time 10 is a multiple of 10, so this update passes; the one at time 11 is dropped,
        // leaving a count of one.
        server.time = 10;
        server.updateNeighborsAlways(POS, new class_2248(), null);
        server.time = 11;
        server.updateNeighborsAlways(POS, new class_2248(), null);
        assertEquals(1, server.neighborUpdates);
        // A plain class_1937 is not a server world, so its update at time 11 still counts.
        class_1937 client = new class_1937();
        client.time = 11;
        client.updateNeighborsAlways(POS, new class_2248(), null);
        assertEquals(1, client.neighborUpdates);
    }

    @Test
    void entityMixinTicksLivingEntitiesEveryFifthTick() {
        class_1309 entity = entityAt(0, 0);
        // Of times 10 to 14 only 10 is a multiple of 5, so the entity ages once; the loop leaves
        // WORLD.time at 15.
        for (WORLD.time = 10; WORLD.time <= 14; WORLD.time++) entity.tick();
        assertEquals(1, entity.age);
    }

    @Test
    void sharedConstantsMixinDelaysTheGameVersionFiveSeconds() {
        long start = System.nanoTime();
        class_155.createGameVersion();
        assertTrue(System.nanoTime() - start >= 5_000_000_000L);
    }

    @Test
    void worldRendererMixinSkipsEntitiesOutsideTheFrustum() {
        class_761 renderer = new class_761();
        class_1309 ahead = entityAt(0, 10);
        class_1309 behind = entityAt(0, -10);
        // No frame has built a frustum yet, and a direct call still draws the entity behind the
        // camera.
        renderer.renderEntity(behind, 0, 0, 0, 0, null, null);
        assertEquals(List.of(behind), renderer.drawn);
        renderer.drawn.clear();
        // A player at the origin with yaw and pitch 0 looks along +Z, so only the entity at z 10
        // is drawn.
        renderer.render(new class_746(WORLD), List.of(ahead, behind));
        assertEquals(List.of(ahead), renderer.drawn);
    }

    @Test
    void datagenRunCallsTheGeneratorAndWritesNothing() throws Exception {
        // The working directory's names before the run; the same set afterwards means no file was
        // created or removed there.
        Set<String> before = Set.of(new File(".").list());
        List<Object> generators = Entrypoints.invoke("fabric-datagen");
        assertInstanceOf(FluorineDataGenerator.class, generators.get(0));
        assertEquals(1, generators.size());
        assertEquals(before, Set.of(new File(".").list()));
    }

    @Test
    void cullingEngineRendersWhatThePlayerFaces() {
        class_4604 frustum = new class_4604(VIEW, PROJECTION);
        class_310 client = new class_310();
        // No player is set yet, so even the entity behind the origin is rendered.
        CullingEngine.init();
        assertTrue(CullingEngine.shouldRender(entityAt(0, -10), frustum));
        client.field_1724 = new class_746(WORLD);
        assertTrue(CullingEngine.shouldRender(entityAt(0, 10), frustum));
        class_1309 dead = entityAt(0, 10);
        dead.alive = false;
        assertFalse(CullingEngine.shouldRender(dead, frustum));
        assertFalse(CullingEngine.shouldRender(entityAt(0, -10), frustum));
        // Lies 10 away like the entity ahead and inside the frustum's 60 degrees, but 53 degrees
        // off the player's facing, and is refused.
        assertFalse(CullingEngine.shouldRender(entityAt(8, 6), frustum));
        // From an eye at height 4, the entity at (0, 0, 3) lies atan(4/3), about 53 degrees, below
        // the horizon, close to the 50-degree downward pitch.
        client.field_1724.pos = new class_243(0, 4, 0);
        client.field_1724.pitch = 50;
        assertTrue(CullingEngine.shouldRender(entityAt(0, 3), frustum));
    }

    @Test
    void entityTrackerCullsFarEntitiesIdleForMoreThan100Calls() {
        class_310 client = new class_310();
        class_746 camera = new class_746(WORLD);
        // The tracker measures from the camera entity in field_1719; the player field stays unset.
        client.field_1719 = camera;
        class_1309 far = entityAt(0, 30);
        class_1309 near = entityAt(0, 10);
        // Neither entity moves for 101 calls; the far one at distance 30 is culled on the 102nd
        // call, and the near one at 10 is not.
        for (int call = 1; call <= 101; call++) {
            assertFalse(EntityTracker.shouldCull(far));
            assertFalse(EntityTracker.shouldCull(near));
        }
        assertTrue(EntityTracker.shouldCull(far));
        assertFalse(EntityTracker.shouldCull(near));
        client.field_1719 = null;
        // With no camera, nothing is culled.
        assertFalse(EntityTracker.shouldCull(far));
        client.field_1719 = camera;
        // Moving the far entity one block makes it count as active again.
        far.pos = new class_243(0, 0, 31);
        assertFalse(EntityTracker.shouldCull(far));
    }

    @Test
    void frustumCullingHandlerShowsBoxesInFrontOfTheCamera() {
        // No frustum has been set yet, and any box counts as visible.
        assertTrue(FrustumCullingHandler.isVisible(entityAt(0, -30).method_5829()));
        // With the camera at z -20 looking along +Z, the box at z -10 is 10 ahead and the one at z
        // -30 is 10 behind.
        FrustumCullingHandler.updateFrustum(VIEW, PROJECTION, new class_243(0, 0, -20));
        assertTrue(FrustumCullingHandler.isVisible(entityAt(0, -10).method_5829()));
        assertFalse(FrustumCullingHandler.isVisible(entityAt(0, -30).method_5829()));
    }

    @Test
    void lazyLootLoaderLoadsOnce() {
        List<String> lootTables = LazyLootLoader.getLootTables();
        assertEquals(List.of("loot:ores/diamond", "loot:chests/dungeon"), lootTables);
        // The second call returns the same list rather than loading again.
        assertSame(lootTables, LazyLootLoader.getLootTables());
    }

    @Test
    void throttlesRefuseASecondCallWithinTheirWindow() throws InterruptedException {
        UUID entity = UUID.randomUUID();
        // Each key has its own window: the same key again is refused, a new key passes.
        assertTrue(BlockUpdateThrottler.canUpdate("0,64,0"));
        assertFalse(BlockUpdateThrottler.canUpdate("0,64,0"));
        assertTrue(BlockUpdateThrottler.canUpdate("1,64,0"));
        assertTrue(EntityAITickThrottler.canTick(entity));
        assertFalse(EntityAITickThrottler.canTick(entity));
        assertTrue(EntityAITickThrottler.canTick(UUID.randomUUID()));
        assertTrue(CalculationImproves.shouldRun("path", 100));
        assertFalse(CalculationImproves.shouldRun("path", 100));
        assertTrue(CalculationImproves.shouldRun("light", 100));
        // 110 ms outlasts each throttle's window, including the 100 ms given to shouldRun, so the
        // earlier keys pass again.
        Thread.sleep(110);
        assertTrue(BlockUpdateThrottler.canUpdate("0,64,0"));
        assertTrue(EntityAITickThrottler.canTick(entity));
        assertTrue(CalculationImproves.shouldRun("path", 100));
    }

    @Test
    void calculationImprovesKeepsTheFirstPathAndSchedulesBlockTicks() {
        class_1314 mob = new class_1314(new class_1299(), WORLD);
        mob.pos = new class_243(1.5, 64, -2.5);
        // The path holds only the mob's block position: the floor of (1.5, 64, -2.5) is (1, 64,
        // -3).
        List<class_2338> path = CalculationImproves.getCachedPath(mob);
        assertEquals(List.of(new class_2338(1, 64, -3)), path);
        mob.pos = new class_243(9, 64, 9);
        // After the mob moves, the cached path comes back unchanged.
        assertSame(path, CalculationImproves.getCachedPath(mob));
        class_3218 world = new class_3218();
        class_2248 block = new class_2248();
        // The state's block and the delay of 4 reach the world's scheduled ticks as given.
        CalculationImproves.scheduleSafeBlockUpdate(world, POS, new class_2680(block), 4);
        assertEquals(List.of(new class_3218.ScheduledTick(POS, block, 4)), world.scheduledTicks);
    }

    @Test
    void cachesGiveValuesBackAndCleanerSweepsOnIts2000thCall() {
        Object value = new Object();
        DataCache.put("kept", value);
        assertSame(value, DataCache.get("kept"));
        assertNull(DataCache.get("missing"));
        MemoryOptimizer.CachedData data = new MemoryOptimizer.CachedData("chunk");
        MemoryOptimizer.cacheData("kept", data);
        assertSame(data, MemoryOptimizer.getCachedData("kept"));
        assertNull(MemoryOptimizer.getCachedData("missing"));
        assertSame(MemoryOptimizer.getHeavyData(), MemoryOptimizer.getHeavyData());
        // An entry with a null value.
        DataCache.put("cleared", null);
        int size = DataCache.size();
        // 1999 calls leave the cache untouched; the 2000th sweeps it, removing one entry while the
        // value under kept survives.
        for (int call = 1; call < 2000; call++) Cleaner.tick();
        assertEquals(size, DataCache.size());
        Cleaner.tick();
        assertEquals(size - 1, DataCache.size());
        assertSame(value, DataCache.get("kept"));
    }
}
