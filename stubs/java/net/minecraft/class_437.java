// Stand-in for the game's screen (class_437): its buttons, drawn and clicked.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    /** Where Escape goes back to; null for none. */
    public class_437 parent;
    public final List<class_4185> buttons = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;

    /**
     * The title is dropped here, while the game's screen keeps it.
     */
    protected class_437(class_2561 title) {
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        buttons.clear();
        method_25426();
    }

    /** Adds the screen's widgets. */
    protected void method_25426() {
    }

    protected void method_37063(class_4185 button) { buttons.add(button); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        buttons.forEach(button -> button.render(context, mouseX, mouseY, delta));
    }

    public void mouseClicked(int mouseX, int mouseY) {
        for (class_4185 button : buttons) {
            if (button.mouseClicked(mouseX, mouseY)) return;
        }
    }

    /** Whether Escape closes the screen. */
    public boolean method_25422() { return true; }
}
