// Stand-in for the game's join packet (class_2678).
package net.minecraft;

public final class class_2678 {
}
