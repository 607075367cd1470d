/*
 * Draws the logo texture with its horizontal centre on centerX and its top at y, sized to width by
 * height and given a colour value.
 */
package ru.brarazo.client.gui;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Client-side BraraZo title-screen artwork helper. */
public final class BraraZoBrand {
    public static final class_2960 TEXTURE =
            class_2960.method_60655("brarazo-client", "textures/gui/brarazo-logo.png");
    private static final int TEXTURE_WIDTH = 512;
    private static final int TEXTURE_HEIGHT = 128;

    private BraraZoBrand() {}

    /**
     * The left edge is centerX - width / 2; the title screen's call with centre 320 and width 180
     * starts at 230. Its 180×45 box keeps the 4:1 ratio of the 512×128 constants.
     */
    public static void drawCentered(class_332 context, int centerX, int y, int width, int height, int color) {
        context.method_25293(
                class_10799.field_56883,
                TEXTURE,
                centerX - width / 2,
                y,
                0.0F,
                0.0F,
                width,
                height,
                TEXTURE_WIDTH,
                TEXTURE_HEIGHT,
                TEXTURE_WIDTH,
                TEXTURE_HEIGHT,
                color
        );
    }
}
