// Stand-in for the game's splash overlay (class_425): a background and the Mojang logo in two halves.
package net.minecraft;

import java.util.function.IntSupplier;

public class class_425 {
    private static final class_2960 LOGO = class_2960.method_60655("minecraft", "textures/gui/title/mojangstudios.png");
    /**
     * This is always the brand red here. The game switches to black for the monochrome logo
     * option.
     */
    private static final IntSupplier field_25041 = () -> 0xFFEF323D;
    /** When the reload completed; negative until then. */
    private long field_17771 = -1L;

    /** Registers the overlay's textures; the stand-in has no Mojang logo to load. */
    public static void method_18819(class_1060 textureManager) {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = context.method_51421() / 2;
        int y = context.method_51443() / 2 - 30;
        context.method_25294(0, 0, context.method_51421(), context.method_51443(), field_25041.getAsInt());
        context.method_25293(class_10799.field_56883, LOGO, x - 120, y, -0.0625F, 0.0F, 120, 60, 120, 60, 120, 120, -1);
        context.method_25293(class_10799.field_56883, LOGO, x, y, 0.0625F, 60.0F, 120, 60, 120, 60, 120, 120, -1);
    }

    public void completeReload() { field_17771 = System.currentTimeMillis(); }
}
