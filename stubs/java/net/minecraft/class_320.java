// Stand-in for the game's session (class_320).
package net.minecraft;

public record class_320(String name) {
    /** The player name. */
    public String method_1676() { return name; }
}
