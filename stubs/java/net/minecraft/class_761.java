// Stand-in for Minecraft's WorldRenderer: a frame sets up the frustum from the camera, then draws each entity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_761 {
    private class_4604 frustum;
    public final List<class_1297> drawn = new ArrayList<>();

    public void render(class_1297 camera, Iterable<class_1297> entities) {
        class_243 eye = camera.method_19538();
        class_243 look = class_243.method_1030(camera.method_36455(), camera.method_36454());
        // A fixed 70-degree, 16:9 view, whereas the game uses the field-of-view option and the
        // window shape.
        frustum = new class_4604(new Matrix4f().lookAlong((float) look.field_1352, (float) look.field_1351, (float) look.field_1350, 0, 1, 0),
                new Matrix4f().perspective((float) Math.toRadians(70), 16 / 9f, 0.05f, 256));
        frustum.method_23088(eye.field_1352, eye.field_1351, eye.field_1350);
        for (class_1297 entity : entities) {
            renderEntity(entity, eye.field_1352, eye.field_1351, eye.field_1350, 0, new class_4587(), null);
        }
    }

    public void renderEntity(class_1297 entity, double cameraX, double cameraY, double cameraZ, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        // Records the entity instead of drawing it.
        drawn.add(entity);
    }
}
