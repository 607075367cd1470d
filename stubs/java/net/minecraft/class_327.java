// Stand-in for the game's text renderer (class_327): class_332 records the texts.
package net.minecraft;

public final class class_327 {
}
