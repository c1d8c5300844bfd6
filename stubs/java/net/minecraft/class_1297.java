// Stand-in for Minecraft's Entity: a position, a yaw, a pitch and an alive flag, with the members the mod calls.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    public class_243 pos = new class_243(0, 0, 0);
    public float yaw;
    public float pitch;
    public boolean alive = true;

    public class_1297(class_1299 type, class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_243 method_19538() {
        return pos;
    }

    public boolean method_5805() {
        return alive;
    }

    /** A box 0.6 wide and 1.8 high standing on the position. */
    public class_238 method_5829() {
        return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3, pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
    }

    public double method_5858(class_1297 other) {
        class_243 offset = pos.method_1020(other.pos);
        return offset.method_1026(offset);
    }

    public class_1937 method_37908() {
        return world;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }
}
