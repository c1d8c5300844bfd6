/*
 * Mixin into class_1937 holding one method that cancels through its CallbackInfo when run on a
 * class_3218 instance whose method_8510() is not a multiple of 4; for example, 8 and 12 pass while
 * 9 through 11 cancel.
 */
package net.talratec.fluorine.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1937.class)
public abstract class WorldMixin {

    // Şu an aktif KAPALI.

    private void fluorine$skipScheduledTick(class_2338 pos, class_2680 state, int tickDelay, int priority, CallbackInfo ci) {
        class_1937 world = (class_1937)(Object)this;
        if (world instanceof class_3218 serverWorld && serverWorld.method_8510() % 4 != 0) {
            ci.cancel();
        }
    }
}
