/*
 * Hooks the start of a living entity's tick method through Mixin and cancels the whole call when
 * the world is a server world whose time is not a multiple of five.
 */
package net.talratec.fluorine.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class EntityMixin extends class_1297 {

    public EntityMixin(class_1937 world) {
        super(null,world);
    }

    // On the server, living entities only tick on every fifth world tick
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void fluorine$skipAITick(CallbackInfo ci) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            long tick = serverWorld.method_8510();
            // For example, time 12 leaves remainder 2 and is cancelled, while time 15 runs.
            if (tick % 5L != 0L) {
                ci.cancel();
            }
        }
    }
}
