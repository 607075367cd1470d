// Stand-in for the game's render pipelines (class_10799).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public final class class_10799 {
    /** The GUI texture pipeline. */
    public static final RenderPipeline field_56883 = new RenderPipeline();
}
