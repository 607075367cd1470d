/*
 * Rebrands the class_425 overlay in three places. After the static initializer runs, the final
 * static field_25041 supplier is replaced with one that returns a constant. After method_18819, a
 * BraraZoLogoTexture is registered under BraraZoBrand.TEXTURE. Inside method_25394, every targeted
 * method_25293 call is dropped, and BraraZoBrand.drawCentered may draw in its place.
 */
package ru.brarazo.client.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.function.IntSupplier;

import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.brarazo.client.gui.BraraZoBrand;
import ru.brarazo.client.gui.BraraZoLogoTexture;

@Mixin(class_425.class)
public abstract class SplashOverlayMixin {
    @Mutable
    @Shadow
    @Final
    private static IntSupplier field_25041;

    @Shadow
    private long field_17771;

    /**
     * TAIL of the static initializer runs after the original assignment, so this value overwrites
     * it instead of being overwritten.
     */
    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void brarazo$purpleBackground(CallbackInfo ci) {
        field_25041 = () -> 0xFF210B2D;
    }

    @Inject(method = "method_18819", at = @At("TAIL"))
    private static void brarazo$registerLogo(class_1060 textureManager, CallbackInfo ci) {
        // Registered under BraraZoBrand.TEXTURE next to the splash textures, so drawCentered can
        // bind it from the first frame.
        textureManager.method_65876(BraraZoBrand.TEXTURE, new BraraZoLogoTexture());
    }

    /**
     * The redirect replaces every matched method_25293 call in method_25394, so none of the
     * original draws happen. Only the replacement below can draw anything.
     */
    @Redirect(
        method = "method_25394",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_332;method_25293(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/class_2960;IIFFIIIIIII)V"
        )
    )
    private void brarazo$hideMojangLogo(
        class_332 context,
        RenderPipeline pipeline,
        class_2960 texture,
        int x,
        int y,
        float u,
        float v,
        int width,
        int height,
        int textureWidth,
        int textureHeight,
        int regionWidth,
        int regionHeight,
        int color
    ) {
        // Draws only when v is below 1.0 and field_17771 is negative. For example, v = 0.5 with
        // field_17771 = -1 draws, while v = 0.5 with field_17771 = 0 draws nothing. The center is
        // half of method_51421 and half of method_51443 minus 36: for 854 and 480 that gives (427,
        // 204). The logo is 180 by 45 and tinted with the intercepted color.
        if (v < 1.0F && field_17771 < 0L) {
            BraraZoBrand.drawCentered(context, context.method_51421() / 2, context.method_51443() / 2 - 36, 180, 45, color);
        }
    }
}
