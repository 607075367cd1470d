/*
 * Changes which screen class_310.method_1507 opens and what happens after method_73360 returns.
 * Any class_442 passed to method_1507 is swapped for a new BraraZoTitleScreen on entry. After
 * method_73360, a matching current screen in field_1755 is replaced by a class_500 that wraps a
 * fresh BraraZoTitleScreen.
 */
package ru.brarazo.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.brarazo.client.gui.BraraZoTitleScreen;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Shadow
    public abstract void method_1507(class_437 screen);

    @Shadow
    public class_437 field_1755;

    @ModifyVariable(method = "method_1507", at = @At("HEAD"), argsOnly = true)
    private class_437 brarazo$replaceTitleScreen(class_437 screen) {
        // Screens that are already BraraZoTitleScreen pass through unchanged, so a replacement is
        // not itself replaced again.
        if (screen instanceof class_442 && !(screen instanceof BraraZoTitleScreen)) {
            return new BraraZoTitleScreen();
        }

        return screen;
    }

    @Inject(method = "method_73360(Lnet/minecraft/class_2561;)V", at = @At("RETURN"))
    private void brarazo$openServerListAfterDisconnect(class_2561 reason, CallbackInfo ci) {
        // Both types are checked because field_1755 may already hold the substituted screen. A
        // null field_1755 fails both checks, so nothing is opened.
        if (field_1755 instanceof class_442 || field_1755 instanceof BraraZoTitleScreen) {
            method_1507(new class_500(new BraraZoTitleScreen()));
        }
    }
}
