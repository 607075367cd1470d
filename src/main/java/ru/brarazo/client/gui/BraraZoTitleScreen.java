/*
 * Title screen with three stacked buttons over a hand-drawn animated background. method_25426
 * centres the buttons; the first connects straight to the configured server host, the second opens
 * class_429 with this screen passed in, and the third calls method_1592 on the client.
 * method_25394 paints the background, lets super draw the buttons, then draws the logo on top.
 */
package ru.brarazo.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_412;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_642;

import ru.brarazo.client.BraraZoClient;

/** BraraZo title menu with play, options and quit buttons. */
public final class BraraZoTitleScreen extends class_437 {
    private static final int BUTTON_WIDTH = 276;
    private static final int BUTTON_HEIGHT = 34;

    public BraraZoTitleScreen() { super(class_2561.method_43470("BraraZo SMP")); }

    @Override
    protected void method_25426() {
        // On an 854×480 screen x is 427 - 138 = 289 and y is 240 - 18 = 222; buttons are placed 44
        // apart, leaving 10-pixel gaps between the 34-pixel buttons.
        int x = field_22789 / 2 - BUTTON_WIDTH / 2;
        int y = field_22790 / 2 - 18;
        method_37063(new BraraZoButton(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("ИГРАТЬ НА BRARAZO"), button -> connect()));
        method_37063(new BraraZoButton(x, y + 44, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("НАСТРОЙКИ"), button -> field_22787.method_1507(new class_429(this, field_22787.field_1690))));
        method_37063(new BraraZoButton(x, y + 88, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43470("ВЫХОД"), button -> field_22787.method_1592()));
    }

    private void connect() {
        // The host is read from the config on every click, so a changed config takes effect on the
        // next connect.
        String host = BraraZoClient.config().serverHost;
        class_642 entry = new class_642("BraraZo SMP", host, class_642.class_8678.field_45611);
        class_500 serverList = new class_500(this);
        class_412.method_36877(serverList, class_310.method_1551(), class_639.method_2950(host), entry, false, null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Painted first so the buttons and the logo land on top of it.
        renderBackground(context);
        super.method_25394(context, mouseX, mouseY, delta);
        int center = field_22789 / 2;
        BraraZoBrand.drawCentered(context, center, field_22790 / 2 - 75, 180, 45, 0xFFFFFFFF);
    }

    /** Dark background with translucent bands, drifting particles and a framed central panel. */
    private void renderBackground(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF0B0710);
        for (int i = 0; i < 10; i++) {
            // Ten nested bands, each inset by max(8, width / 90) per step horizontally and half
            // that vertically; alpha falls by 2 per band, 24, 22, down to 6.
            int inset = i * Math.max(8, field_22789 / 90);
            int alpha = Math.max(4, 24 - i * 2);
            context.method_25294(inset, inset / 2, field_22789 - inset, field_22790 - inset / 2, (alpha << 24) | 0x7F35A5);
        }
        // Time advances in 45 ms steps; each particle moves 1 to 3 steps horizontally (by i % 3)
        // and half a step vertically, and floorMod wraps it back onto the screen, with Math.max(1,
        // …) keeping the modulus nonzero on a zero-sized screen.
        long time = System.currentTimeMillis() / 45L;
        for (int i = 0; i < 28; i++) {
            int px = Math.floorMod(i * 137 + (int) time * (i % 3 + 1), Math.max(1, field_22789));
            int py = Math.floorMod(i * 83 + (int) time / 2, Math.max(1, field_22790));
            int size = 1 + (i % 3);
            context.method_25294(px, py, px + size, py + size, i % 2 == 0 ? 0x66D8A5F3 : 0x33784A91);
        }
        int cx = field_22789 / 2;
        // Central panel 500 pixels wide and 300 tall, framed by one-pixel lines just above its top
        // and along its bottom edge.
        context.method_25294(cx - 250, field_22790 / 2 - 145, cx + 250, field_22790 / 2 + 155, 0xA5100A17);
        context.method_25294(cx - 251, field_22790 / 2 - 146, cx + 251, field_22790 / 2 - 145, 0x668E5AA9);
        context.method_25294(cx - 251, field_22790 / 2 + 155, cx + 251, field_22790 / 2 + 156, 0x668E5AA9);
    }

    @Override public boolean method_25422() { return false; }
}
