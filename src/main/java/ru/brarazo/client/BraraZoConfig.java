package ru.brarazo.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Client settings from brarazo-client.json in the config folder; a missing file is written with the defaults. */
public final class BraraZoConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public String serverHost = "localhost";
    public String statusEndpoint = "http://localhost:8080/status";
    /** Presence stays off while this is blank. */
    public String discordApplicationId = "";

    public static BraraZoConfig load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("brarazo-client.json");
        try {
            if (Files.exists(file)) {
                // Gson builds the object through the implicit no-argument constructor, so keys the
                // file lacks keep the defaults above. An empty file yields null.
                return GSON.fromJson(Files.readString(file), BraraZoConfig.class);
            }
            BraraZoConfig defaults = new BraraZoConfig();
            // Defaults are written only when no file exists. An existing file is never rewritten,
            // even if it lacks newer keys.
            Files.writeString(file, GSON.toJson(defaults));
            return defaults;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
