// Stand-in for the game's button (class_4185): hovered under the mouse, pressed by a click.
package net.minecraft;

public class class_4185 {
    /** The default narration, which the stand-in does not narrate. */
    protected static final Object field_40754 = null;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    private final class_4241 onPress;
    private boolean hovered;
    public boolean field_22763 = true;

    /**
     * The narration argument is dropped here, while the game's button keeps it as its narration
     * supplier.
     */
    public class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, Object narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public boolean isMouseOver(int mouseX, int mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = isMouseOver(mouseX, mouseY);
        method_75752(context, mouseX, mouseY, delta);
    }

    /** Draws the button. */
    protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean mouseClicked(int mouseX, int mouseY) {
        if (!field_22763 || !isMouseOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public boolean method_49606() { return hovered; }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public int method_25368() { return width; }

    public int method_25364() { return height; }

    public class_2561 method_25369() { return message; }

    public interface class_4241 {
        void onPress(class_4185 button);
    }
}
