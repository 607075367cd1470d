/*
 * Texture registered under BraraZoBrand.TEXTURE whose image is read from the mod's own classpath
 * with getResourceAsStream, not through the resourceManager argument, which is ignored.
 */
package ru.brarazo.client.gui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.class_1011;
import net.minecraft.class_10537;
import net.minecraft.class_10539;
import net.minecraft.class_1084;
import net.minecraft.class_12253;
import net.minecraft.class_3300;

/** Loads the bundled BraraZo logo from the mod's own classpath resources. */
public final class BraraZoLogoTexture extends class_10537 {
    private static final String RESOURCE = "/assets/brarazo-client/textures/gui/brarazo-logo.png";

    public BraraZoLogoTexture() {
        super(BraraZoBrand.TEXTURE);
    }

    @Override
    public class_10539 method_65809(class_3300 resourceManager) throws IOException {
        // try-with-resources closes the stream once the image has been decoded.
        try (InputStream input = BraraZoLogoTexture.class.getResourceAsStream(RESOURCE)) {
            // A missing resource fails with FileNotFoundException naming the path, instead of
            // passing null on to the image decoder.
            if (input == null) {
                throw new FileNotFoundException(RESOURCE);
            }
            class_1011 image = class_1011.method_4309(input);
            class_1084 metadata = new class_1084(true, true, class_12253.field_64077, 0.0F);
            return new class_10539(image, metadata);
        }
    }
}
