/*
 * Mixin into class_1937 that runs at the head of updateNeighborsAlways and cancels the call on
 * class_3218 instances unless method_8510() is a multiple of 10.
 */
package net.talratec.fluorine.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_9904;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1937.class)
public class BlockMixin {

    @Inject(method = "updateNeighborsAlways", at = @At("HEAD"), cancellable = true)
    private void fluorine$limitNeighborUpdate(
            class_2338 pos,
            class_2248 sourceBlock,
            class_9904 orientation,
            CallbackInfo ci
    ) {
        class_1937 world = (class_1937) (Object) this;
        if (world instanceof class_3218 serverWorld) {
            // For example, values 20 and 30 let the update through while 21 through 29 cancel it;
            // instances that are not class_3218 are left untouched.
            if (serverWorld.method_8510() % 10 != 0) {
                ci.cancel();
            }
        }
    }
}
