// Stand-in for Minecraft's World: its time, and a neighbour update that counts itself.
package net.minecraft;

public class class_1937 {
    public long time;
    public int neighborUpdates;

    public long method_8510() {
        return time;
    }

    public void updateNeighborsAlways(class_2338 pos, class_2248 sourceBlock, class_9904 orientation) {
        neighborUpdates++;
    }
}
