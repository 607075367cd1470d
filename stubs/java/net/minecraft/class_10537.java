// Stand-in for the game's reloadable texture (class_10537).
package net.minecraft;

import java.io.IOException;

public abstract class class_10537 {
    protected class_10537(class_2960 id) {
    }

    /** Loads the texture's contents. */
    public abstract class_10539 method_65809(class_3300 resourceManager) throws IOException;
}
