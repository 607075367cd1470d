package ru.brarazo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/** Relays a single-use launcher session token to the server after joining, then deletes the session file. */
public final class LauncherAuth {
    private static final Path SESSION = FabricLoader.getInstance().getConfigDir().resolve("brarazo-session.json");
    private LauncherAuth() {}

    /**
     * Runs on a daemon thread so file reading and the delay never block the client thread or keep
     * the JVM alive on exit.
     */
    public static void sendAfterJoin(class_310 client) {
        Thread thread = new Thread(() -> {
            try {
                // Waits 1.5 s after joining so the connection is likely ready to accept a command.
                Thread.sleep(1500);
                JsonObject data = JsonParser.parseString(Files.readString(SESSION)).getAsJsonObject();
                String token = data.get("token").getAsString();
                String nickname = data.get("nickname").getAsString();
                long expiresAt = data.get("expiresAt").getAsLong();
                // Only relays an unexpired token issued for the nickname of the current session,
                // compared ignoring case.
                if (expiresAt >= System.currentTimeMillis() && nickname.equalsIgnoreCase(client.method_1548().method_1676())) {
                    // Sending the command is handed back to the client thread; the connection may
                    // have dropped meanwhile, hence the null check.
                    client.execute(() -> {
                        if (client.method_1562() != null) {
                            client.method_1562().method_45730("brarazo-auth " + token);
                        }
                    });
                }
            } catch (Exception ignored) {
                // A missing or malformed session file must not affect gameplay.
            } finally {
                // The file is deleted whether or not the token was sent, so each token is used at
                // most once.
                try {
                    Files.deleteIfExists(SESSION);
                } catch (Exception ignored) {
                    // Failing to delete the session file is not fatal.
                }
            }
        }, "BraraZo Launcher Auth");
        thread.setDaemon(true);
        thread.start();
    }
}
