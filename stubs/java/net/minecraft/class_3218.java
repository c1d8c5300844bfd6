// Stand-in for Minecraft's ServerWorld: its entities, the block ticks scheduled on it, and its tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    public record ScheduledTick(class_2338 pos, class_2248 block, int delay) {}

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, delay));
    }

    /** One server tick: time moves on and each living entity ticks. */
    public void tick() {
        time++;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1309 living) living.tick();
        }
    }
}
