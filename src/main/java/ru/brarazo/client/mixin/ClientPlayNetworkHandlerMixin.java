/*
 * Hooks the end of class_634.method_11120, which receives a class_2678 packet, and passes the
 * client instance returned by class_310.method_1551 to LauncherAuth.sendAfterJoin.
 */
package ru.brarazo.client.mixin;

import net.minecraft.class_2678;
import net.minecraft.class_310;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.brarazo.client.LauncherAuth;

@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {
    /**
     * TAIL injects before the method's final return, so the handler's own processing of the packet
     * has already run when the call is made.
     */
    @Inject(method = "method_11120", at = @At("TAIL"))
    private void brarazo$authenticateLauncher(class_2678 packet, CallbackInfo ci) {
        LauncherAuth.sendAfterJoin(class_310.method_1551());
    }
}
