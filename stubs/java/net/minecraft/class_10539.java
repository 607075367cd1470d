// Stand-in for the game's loaded texture contents (class_10539).
package net.minecraft;

public record class_10539(class_1011 image, class_1084 metadata) {
}
