/*
 * Keeps one static class_4604, rebuilt from the given matrices on each updateFrustum call and
 * positioned with method_23088 at the camera coordinates; isVisible tests boxes against the latest
 * one.
 */
package net.talratec.fluorine.optimization;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_4604;

import org.joml.Matrix4f;

public class FrustumCullingHandler {

    private static class_4604 frustum;

    public static void updateFrustum(Matrix4f positionMatrix, Matrix4f projectionMatrix, class_243 cameraPos) {
        frustum = new class_4604(positionMatrix, projectionMatrix);
        frustum.method_23088(cameraPos.field_1352, cameraPos.field_1351, cameraPos.field_1350);
    }

    public static boolean isVisible(class_238 box) {
        // Before the first updateFrustum call, every box counts as visible.
        if (frustum == null) return true; // Güvenlik için başlangıçta her şeyi render et
        return frustum.method_23093(box);
    }
}
