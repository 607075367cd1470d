// Stand-in for the game's mipmap strategy (class_12253).
package net.minecraft;

public enum class_12253 {
    field_64077
}
