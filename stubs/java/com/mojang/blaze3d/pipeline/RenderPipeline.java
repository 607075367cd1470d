// Stand-in for the game's render pipeline type (the game is not served); the stand-in draws nothing with it.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
}
