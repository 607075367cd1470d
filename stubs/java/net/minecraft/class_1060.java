// Stand-in for the game's texture manager (class_1060): keeps each texture's loaded contents.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

public final class class_1060 {
    public final Map<class_2960, class_10539> loaded = new HashMap<>();

    /** Registers and loads a texture; the stand-in has no resource packs to hand it. */
    public void method_65876(class_2960 id, class_10537 texture) {
        try {
            loaded.put(id, texture.method_65809(null));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
