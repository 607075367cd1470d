/*
 * Button that paints its own flat look: a filled rectangle inset 2 pixels from its bounds, a thin
 * underline while hovered, and its label centred, using a dimmer label colour when field_22763 is
 * false.
 */
package ru.brarazo.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** Flat button rendered without Minecraft's default button texture. */
public final class BraraZoButton extends class_4185 {
    public BraraZoButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 action) {
        super(x, y, width, height, message, action, field_40754);
    }

    @Override
    protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        boolean hovered = method_49606();
        int fill = hovered ? 0xE6A662C7 : 0xD52A1838;
        // Two-pixel inset on every side; a button at x 100 with width 276 fills from 102 to 374.
        context.method_25294(method_46426() + 2, method_46427() + 2, method_46426() + method_25368() - 2, method_46427() + method_25364() - 2, fill);
        if (hovered) {
            // One-pixel line along the bottom inner edge, inset 4 pixels from each side.
            context.method_25294(method_46426() + 4, method_46427() + method_25364() - 2, method_46426() + method_25368() - 4, method_46427() + method_25364() - 1, 0xFFE7C6FF);
        }
        int color = field_22763 ? 0xFFFFFFFF : 0xFF8B7C91;
        // Label sits at the horizontal centre; vertically it is offset by (height - 8) / 2, which
        // is 13 for a 34-pixel button.
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, color);
    }
}
