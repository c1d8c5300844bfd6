/*
 * Mixin into class_761 that cancels renderEntity at its head when the entity's method_5829() box
 * fails method_23093 on the renderer's own frustum, skipping that entity's draw.
 */
package net.talratec.fluorine.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {

    @Shadow
    private class_4604 frustum;

    @Inject(method = "renderEntity", at = @At("HEAD"), cancellable = true)
    private void fluorine$cullEntity(class_1297 entity, double cameraX, double cameraY, double cameraZ, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, CallbackInfo ci) {
        // With no frustum yet, culling is skipped and the entity renders normally.
        if (frustum == null) return;

        if (!frustum.method_23093(entity.method_5829())) {
            ci.cancel();
        }
    }
}
