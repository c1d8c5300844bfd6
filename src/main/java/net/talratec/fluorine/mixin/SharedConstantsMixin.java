/*
 * Mixin into class_155 that blocks the calling thread for five seconds at the start of
 * createGameVersion, before the original body runs.
 */
package net.talratec.fluorine.mixin;

import net.minecraft.class_155;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_155.class)
public class SharedConstantsMixin {

    /**
     * Oyun sürümü oluşturulmadan önce 5 saniyelik bir gecikme ekler.
     */
    @Inject(method = "createGameVersion", at = @At("HEAD"), cancellable = true)
    private static void delayDFU(CallbackInfo ci) {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException ignored) {}
    }
}
