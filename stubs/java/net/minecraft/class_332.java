// Stand-in for the game's draw context (class_332): records each draw.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<String> draws = new ArrayList<>();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() { return width; }

    public int method_51443() { return height; }

    /** Fills a rectangle. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draws.add(String.format("fill %d %d %d %d %08x", x1, y1, x2, y2, color));
    }

    /** Draws a region of a texture scaled into a rectangle. */
    public void method_25293(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        // Only position, size and colour are recorded. The texture region is dropped.
        draws.add(String.format("texture %s %d %d %d %d %08x", texture, x, y, width, height, color));
    }

    /** Draws text centred on centerX. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        draws.add(String.format("text %s %d %d %08x", text, centerX, y, color));
    }
}
