// Stand-in for the game's options (class_315).
package net.minecraft;

public final class class_315 {
}
