package net.talratec.fluorine.culling;

import net.minecraft.class_243;

public class ViewConeUtils {
    /**
     * True when the angle between forward (along pitch and yaw) and the target direction is under
     * half of fovDegrees, so 90 means within 45 degrees.
     */
    public static boolean isInViewCone(class_243 viewerPos, class_243 targetPos, float pitch, float yaw, float fovDegrees) {
        class_243 forward = class_243.method_1030(pitch, yaw);
        class_243 toTarget = targetPos.method_1020(viewerPos).method_1029();
        double dot = forward.method_1026(toTarget);
        double angle = Math.acos(dot) * (180.0 / Math.PI);

        return angle < fovDegrees / 2.0;
    }
}
