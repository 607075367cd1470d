/*
 * Exercises the client mod end to end and checks only what it leaves behind: the config file, the
 * bytes in the Discord pipe file, the draw strings that class_332 records, and the shared client's
 * screen, connection, commands and running flag. Every test uses one class_310 for the player
 * "Steve", so screen tests first install a fresh title screen through titleScreen() instead of
 * relying on test order. Files a test creates are removed again, by the test itself or, for the
 * session file, by the code under test, which join() asserts.
 */
package ru.brarazo.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.GameLoader;
import net.minecraft.class_1060;
import net.minecraft.class_2561;
import net.minecraft.class_2678;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_412;
import net.minecraft.class_425;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_634;
import net.minecraft.class_639;

import org.junit.jupiter.api.Test;

import ru.brarazo.client.discord.DiscordPresence;
import ru.brarazo.client.gui.BraraZoBrand;
import ru.brarazo.client.gui.BraraZoTitleScreen;

/** One test per job of ../shared/jobs.md, then the rules they rest on; run in target/ through the stand-in loader. */
class JobsTest {
    /**
     * getConfigDir creates the folder when needed, so tests can write into it before any config
     * exists.
     */
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir();
    /**
     * Used as a plain file: the test writes Discord's reply into it first and then reads back what
     * DiscordPresence wrote.
     */
    private static final Path PIPE = Path.of("\\\\.\\pipe\\discord-ipc-0");
    /**
     * The constructor makes this the instance that class_310.method_1551 returns, so code under
     * test reaches the same client; "Steve" is the name the presence and token tests expect.
     */
    private static final class_310 CLIENT = new class_310("Steve");

    @Test
    void startWritesTheDefaultsThenReadsTheFile() throws Exception {
        Path file = CONFIG.resolve("brarazo-client.json");
        Files.deleteIfExists(file);
        // Runs each client entrypoint listed in fabric.mod.json; the assertions below expect that
        // to write the file and leave the defaults in BraraZoClient.config().
        GameLoader.startClient();
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals("localhost", written.get("serverHost").getAsString());
        assertEquals("", written.get("discordApplicationId").getAsString());
        assertEquals("localhost", BraraZoClient.config().serverHost);

        // load() now takes its read branch; Gson builds the object through the no-arg constructor,
        // so keys left out keep their defaults.
        Files.writeString(file, "{\"serverHost\":\"play.test\",\"discordApplicationId\":\"1\"}");
        BraraZoConfig read = BraraZoConfig.load();
        assertEquals(List.of("play.test", "1"), List.of(read.serverHost, read.discordApplicationId));
        Files.delete(file);
    }

    @Test
    void presenceSendsTheActivityWithThePlayerAndTheOnlineCount() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for statusEndpoint.
        HttpServer status = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        status.createContext("/status", exchange -> {
            byte[] body = "{\"players\":{\"online\":7}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        status.start();
        BraraZoConfig config = new BraraZoConfig();
        // Eighteen digits, unlike the five digits in presenceStaysOffForAMalformedId, which must
        // keep presence off.
        config.discordApplicationId = "123456789012345678";
        config.statusEndpoint = "http://localhost:" + status.getAddress().getPort() + "/status";
        // Room for the handshake frame, then Discord's reply to it: opcode 1, a 2-byte payload.
        int handshake = 8 + ("{\"v\":1,\"client_id\":\"" + config.discordApplicationId + "\"}").length();
        // Worked size: the handshake JSON is 40 characters, so handshake is 48 and the buffer is
        // 58 bytes; the first 48 stay zero, and bytes 48 to 57 hold the reply frame.
        ByteBuffer pipe = ByteBuffer.allocate(handshake + 10).order(ByteOrder.LITTLE_ENDIAN);
        pipe.position(handshake);
        Files.write(PIPE, pipe.putInt(1).putInt(2).put("{}".getBytes(UTF_8)).array());
        DiscordPresence presence = new DiscordPresence(config);
        try {
            presence.start();
            String written = "";
            // Polls up to 100 times at 100 ms, about ten seconds, until the activity text appears;
            // each read returns the whole file, handshake included.
            for (int i = 0; i < 100 && !written.contains("Online"); i++) {
                Thread.sleep(100);
                written = new String(Files.readAllBytes(PIPE), UTF_8);
            }
            assertTrue(written.contains("\"cmd\":\"SET_ACTIVITY\""), written);
            // "Steve" comes from CLIENT's session, and 7 comes from the status server above.
            assertTrue(written.contains("Nickname: Steve  •  Online: 7"), written);
        } finally {
            presence.close();
            status.stop(0);
            // presenceStaysOffForAMalformedId asserts that this file does not exist.
            Files.delete(PIPE);
        }
    }

    @Test
    void presenceStaysOffForAMalformedId() throws Exception {
        BraraZoConfig config = new BraraZoConfig();
        config.discordApplicationId = "12345";
        DiscordPresence presence = new DiscordPresence(config);
        presence.start();
        // Gives any background start 2.5 seconds to reach the pipe before the test asserts that it
        // never did.
        Thread.sleep(2500);
        presence.close();
        assertFalse(Files.exists(PIPE));
    }

    @Test
    void splashIsPurpleAndShowsTheLogoInsteadOfMojangsUntilTheReloadCompletes() {
        class_1060 textures = new class_1060();
        // method_18819 as written here registers nothing, so the test expects the mod's mixin to
        // add the logo entry read below.
        class_425.method_18819(textures);
        BufferedImage logo = textures.loaded.get(BraraZoBrand.TEXTURE).image().image();
        assertEquals(List.of(512, 128), List.of(logo.getWidth(), logo.getHeight()));
        class_425 splash = new class_425();
        class_332 loading = new class_332(854, 480);
        splash.method_25394(loading, 0, 0, 0);
        // Worked position: (854 − 180) / 2 = 337 centres the logo, and 180 × 45 keeps the 4:1
        // shape of the 512 × 128 image; the two Mojang-logo halves are no longer drawn.
        assertEquals(List.of("fill 0 0 854 480 ff210b2d", "texture " + BraraZoBrand.TEXTURE + " 337 204 180 45 ffffffff"), loading.draws);
        splash.completeReload();
        class_332 loaded = new class_332(854, 480);
        splash.method_25394(loaded, 0, 0, 0);
        assertEquals(List.of("fill 0 0 854 480 ff210b2d"), loaded.draws);
    }

    @Test
    void titleScreenIsSwappedForBraraZosAndEscapeKeepsIt() {
        class_437 title = titleScreen();
        assertInstanceOf(BraraZoTitleScreen.class, title);
        // The helpers below rely on this order: index 0 plays, index 1 opens the settings and
        // index 2 quits.
        assertEquals(List.of("ИГРАТЬ НА BRARAZO", "НАСТРОЙКИ", "ВЫХОД"), title.buttons.stream().map(button -> button.method_25369().string()).toList());
        List<String> draws = draw(title, 0, 0);
        assertEquals("fill 0 0 854 480 ff0b0710", draws.get(0));
        assertTrue(draws.contains("texture " + BraraZoBrand.TEXTURE + " 337 165 180 45 ffffffff"));
        CLIENT.pressEscape();
        // pressEscape moves to the parent only when method_25422 is true, so keeping the same
        // screen means the title screen answers false.
        assertSame(title, CLIENT.field_1755);
    }

    @Test
    void buttonsShowTheHoveredAndTheInactiveState() {
        class_437 title = titleScreen();
        title.buttons.get(2).field_22763 = false;
        // The point 300,230 lies inside the first button's fill, 291..563 by 224..254, so only
        // that button is hovered.
        List<String> draws = draw(title, 300, 230);
        // Worked rows: the fills start 44 pixels apart (224, 268, 312), and each label sits 11
        // pixels below its top at the centre x of 427.
        assertTrue(draws.containsAll(List.of("fill 291 224 563 254 e6a662c7", "fill 293 254 561 255 ffe7c6ff",
                "fill 291 268 563 298 d52a1838", "text НАСТРОЙКИ 427 279 ffffffff", "text ВЫХОД 427 323 ff8b7c91")), draws.toString());
        // Only the hovered button gets the light underline.
        assertEquals(1, draws.stream().filter(draw -> draw.endsWith("ffe7c6ff")).count());
    }

    @Test
    void playConnectsToTheConfiguredHostWithAFreshServerListAsParent() throws Exception {
        String host = BraraZoClient.config().serverHost;
        BraraZoClient.config().serverHost = "play.brarazo.test:25570";
        try {
            class_437 title = titleScreen();
            click(title, 0);
            assertEquals(new class_639("play.brarazo.test", 25570), CLIENT.method_1562().address);
            assertInstanceOf(class_412.class, CLIENT.field_1755);
            assertInstanceOf(class_500.class, CLIENT.field_1755.parent);
            assertSame(title, CLIENT.field_1755.parent.parent);
        } finally {
            BraraZoClient.config().serverHost = host;
            // Connecting also hands the connection a join packet, as join() does, so this waits
            // for any launcher-auth thread before the next test starts.
            awaitLauncherAuth();
        }
    }

    @Test
    void optionsOpenOverTheTitleScreenAndQuitQuits() {
        class_437 title = titleScreen();
        click(title, 1);
        assertInstanceOf(class_429.class, CLIENT.field_1755);
        assertSame(title, CLIENT.field_1755.parent);
        click(titleScreen(), 2);
        assertFalse(CLIENT.running);
        // CLIENT is shared, so the flag that quitting cleared is restored.
        CLIENT.running = true;
    }

    @Test
    void launcherTokenIsSentForTheSessionsPlayerInAnyCase() throws Exception {
        // The nickname differs from "Steve" only in case, and the token expires a minute from now.
        String session = "{\"token\":\"tok-1\",\"nickname\":\"sTEVE\",\"expiresAt\":" + (System.currentTimeMillis() + 60_000) + "}";
        assertEquals(List.of("brarazo-auth tok-1"), join(session));
    }

    @Test
    void launcherTokenIsDroppedWhenExpiredForAnotherPlayerOrMalformed() throws Exception {
        long now = System.currentTimeMillis();
        // The three cases are a token expired by one millisecond, one issued to another player,
        // and JSON that is cut off.
        for (String session : List.of("{\"token\":\"t\",\"nickname\":\"Steve\",\"expiresAt\":" + (now - 1) + "}",
                "{\"token\":\"t\",\"nickname\":\"Alex\",\"expiresAt\":" + (now + 60_000) + "}", "{\"token\":\"t\"")) {
            assertEquals(List.of(), join(session), session);
        }
    }

    @Test
    void disconnectOpensTheServerListOverTheBraraZoTitleScreen() {
        titleScreen();
        // As written here, method_73360 opens a plain class_442; the test expects the mod to put a
        // server list over its own title screen instead.
        CLIENT.method_73360(class_2561.method_43470("Disconnected"));
        assertInstanceOf(class_500.class, CLIENT.field_1755);
        assertInstanceOf(BraraZoTitleScreen.class, CLIENT.field_1755.parent);
    }

    private static class_437 titleScreen() {
        // method_1507 also initialises the screen at 854 × 480; field_1755 is returned because the
        // screen that is actually installed is the mod's swap.
        CLIENT.method_1507(new class_442());
        return CLIENT.field_1755;
    }

    private static List<String> draw(class_437 screen, int mouseX, int mouseY) {
        class_332 frame = new class_332(854, 480);
        screen.method_25394(frame, mouseX, mouseY, 0);
        return frame.draws;
    }

    private static void click(class_437 screen, int button) {
        // Clicks one pixel inside the top-left corner, which isMouseOver accepts for any button at
        // least 2 pixels wide and high.
        screen.mouseClicked(screen.buttons.get(button).method_46426() + 1, screen.buttons.get(button).method_46427() + 1);
    }

    /** Joins with the session file written, lets LauncherAuth finish and runs its task; the file is gone either way. */
    private static List<String> join(String session) throws Exception {
        Path file = CONFIG.resolve("brarazo-session.json");
        Files.writeString(file, session);
        // A fresh connection on each call, so the commands list holds only the commands from this
        // join.
        CLIENT.connection = new class_634(class_639.method_2950("localhost"));
        CLIENT.connection.method_11120(new class_2678());
        awaitLauncherAuth();
        // A zero wait runs only tasks already queued, so the auth thread must have queued its task
        // before it ended.
        CLIENT.runTasks(0);
        assertFalse(Files.exists(file));
        return CLIENT.connection.commands;
    }

    private static void awaitLauncherAuth() throws InterruptedException {
        // Checks only the threads alive now; when none has that name, the method returns at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("BraraZo Launcher Auth")) thread.join();
        }
    }
}
