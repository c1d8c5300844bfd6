// Stand-in for Minecraft's LivingEntity: its tick counts the entity's age.
package net.minecraft;

public class class_1309 extends class_1297 {
    public int age;

    public class_1309(class_1299 type, class_1937 world) {
        super(type, world);
    }

    public void tick() {
        age++;
    }
}
