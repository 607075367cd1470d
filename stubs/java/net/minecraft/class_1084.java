// Stand-in for the game's texture metadata (class_1084).
package net.minecraft;

public record class_1084(boolean blur, boolean clamp, class_12253 mipmapStrategy, float alphaCutoffBias) {
}
