/*
 * Keeps a Discord Rich Presence activity updated over Discord's local named-pipe IPC, showing the
 * player's nickname and a server player count fetched over HTTP. start() schedules updateSafely on
 * one daemon thread every 30 seconds after a 2-second delay. Each run connects if needed, fetches
 * the count and sends a SET_ACTIVITY frame. The pipe field holds the connection: when an update
 * throws, the pipe is closed and set to null, so the next run reconnects from scratch. close()
 * stops the scheduler and closes the pipe, and is registered as a shutdown hook.
 */
package ru.brarazo.client.discord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.RandomAccessFile;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_310;

import ru.brarazo.client.BraraZoConfig;

/** Native Windows Discord Rich Presence IPC client. */
public final class DiscordPresence {
    private final BraraZoConfig config;
    /**
     * One thread runs the scheduled updates one after another, and as a daemon it does not keep
     * the JVM alive.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "BraraZo Discord Presence");
        t.setDaemon(true);
        return t;
    });
    private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
    /**
     * Captured once at construction and sent as timestamps.start, so the elapsed time counts from
     * client start instead of restarting on every 30-second update.
     */
    private final long startedAt = System.currentTimeMillis();
    private RandomAccessFile pipe;

    public DiscordPresence(BraraZoConfig config) { this.config = config; }

    public void start() {
        // Without an ID of 15 to 22 digits nothing is scheduled and no hook is added, so presence
        // stays off.
        if (config.discordApplicationId == null || !config.discordApplicationId.matches("\\d{15,22}")) {
            return;
        }
        // With a fixed delay the 30 seconds count from the end of the previous run, so a slow
        // status fetch (up to a 6-second timeout) pushes the next update back rather than stacking
        // runs.
        executor.scheduleWithFixedDelay(this::updateSafely, 2, 30, TimeUnit.SECONDS);
        Runtime.getRuntime().addShutdownHook(new Thread(this::close, "BraraZo Discord Shutdown"));
    }

    private void updateSafely() {
        try {
            if (pipe == null) connect();
            // connect leaves pipe null when all ten pipe names fail, so this round is skipped and
            // retried on the next schedule.
            if (pipe == null) return;
            sendActivity(fetchOnline());
        } catch (Exception ignored) {
            closePipe();
        }
    }

    private void connect() {
        // Tries discord-ipc-0 through discord-ipc-9 and keeps the first that opens and answers the
        // opcode 0 handshake; a failure closes that pipe before the next name is tried.
        for (int i = 0; i < 10; i++) {
            try {
                pipe = new RandomAccessFile("\\\\.\\pipe\\discord-ipc-" + i, "rw");
                JsonObject handshake = new JsonObject();
                handshake.addProperty("v", 1);
                handshake.addProperty("client_id", config.discordApplicationId);
                writePacket(0, handshake.toString());
                // The reply is read and discarded; reading it keeps the stream aligned so the next
                // readPacket gets the next reply.
                readPacket();
                return;
            } catch (Exception ignored) {
                closePipe();
            }
        }
    }

    private int fetchOnline() {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(config.statusEndpoint)).timeout(Duration.ofSeconds(6)).header("User-Agent", "BraraZoClient/1.0").GET().build();
            String body = http.send(request, HttpResponse.BodyHandlers.ofString()).body();
            JsonObject status = JsonParser.parseString(body).getAsJsonObject();
            JsonObject players = status.getAsJsonObject("players");
            // Any failure (network, timeout, bad JSON, missing players.online) yields 0, so the
            // activity still goes out, showing Online: 0.
            return players.get("online").getAsInt();
        } catch (Exception ignored) {
            return 0;
        }
    }

    private void sendActivity(int online) throws Exception {
        class_310 client = class_310.method_1551();
        String nick = client.method_1548().method_1676();
        JsonObject activity = new JsonObject();
        activity.addProperty("details", "Играет на BraraZo SMP");
        activity.addProperty("state", "Nickname: " + nick + "  •  Online: " + online);
        activity.addProperty("instance", false);
        JsonObject assets = new JsonObject();
        assets.addProperty("large_image", "brarazo");
        assets.addProperty("large_text", "BraraZo SMP");
        activity.add("assets", assets);
        JsonObject button = new JsonObject();
        button.addProperty("label", "BraraZo в Discord");
        button.addProperty("url", "https://community.example/invite");
        JsonArray buttons = new JsonArray();
        buttons.add(button);
        activity.add("buttons", buttons);
        JsonObject timestamps = new JsonObject();
        timestamps.addProperty("start", startedAt);
        activity.add("timestamps", timestamps);
        JsonObject args = new JsonObject();
        args.addProperty("pid", ProcessHandle.current().pid());
        args.add("activity", activity);
        JsonObject frame = new JsonObject();
        frame.addProperty("cmd", "SET_ACTIVITY");
        frame.add("args", args);
        frame.addProperty("nonce", UUID.randomUUID().toString());
        // Opcode 1 carries the command frame; reading the reply afterwards keeps replies paired
        // with requests.
        writePacket(1, frame.toString());
        readPacket();
    }

    private void writePacket(int opcode, String json) throws Exception {
        byte[] payload = json.getBytes(StandardCharsets.UTF_8);
        // Header is two little-endian ints, opcode then payload byte length; a 50-byte frame gives
        // opcode 1 followed by length 50.
        ByteBuffer header = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(opcode).putInt(payload.length);
        pipe.write(header.array());
        pipe.write(payload);
    }

    private void readPacket() throws Exception {
        byte[] header = new byte[8];
        pipe.readFully(header);
        // Only the length at offset 4 is used; a value outside 0 to 1,000,000 is rejected before
        // the array is allocated.
        int length = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(4);
        if (length < 0 || length > 1_000_000) throw new IllegalStateException("Invalid Discord IPC packet");
        pipe.readFully(new byte[length]);
    }

    private void closePipe() {
        try { if (pipe != null) pipe.close(); } catch (Exception ignored) {}
        // Cleared even if close throws, so the next update reconnects instead of reusing a broken
        // pipe.
        pipe = null;
    }

    public void close() { executor.shutdownNow(); closePipe(); }
}
