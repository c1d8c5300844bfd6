// Stand-in for Minecraft's Frustum: JOML's FrustumIntersection tests boxes relative to the camera position.
package net.minecraft;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public class class_4604 {
    private final FrustumIntersection intersection;
    private double x;
    private double y;
    private double z;

    public class_4604(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
        intersection = new FrustumIntersection(new Matrix4f(projectionMatrix).mul(positionMatrix));
    }

    public void method_23088(double cameraX, double cameraY, double cameraZ) {
        x = cameraX;
        y = cameraY;
        z = cameraZ;
    }

    public boolean method_23093(class_238 box) {
        return intersection.testAab((float) (box.minX() - x), (float) (box.minY() - y), (float) (box.minZ() - z),
                (float) (box.maxX() - x), (float) (box.maxY() - y), (float) (box.maxZ() - z));
    }
}
