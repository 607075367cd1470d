// Stand-in for the game's main: starts the client, runs the splash and the title screen, then runs one action a
// line from standard input on the client thread: a button's label hovers and clicks it; "escape", "disconnect",
// "quit". Each frame prints the screen and its draws.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.impl.GameLoader;
import net.minecraft.class_1060;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_425;
import net.minecraft.class_437;
import net.minecraft.class_442;

/**
 * Unlike the game's main, which parses many launch options and runs the client's own render loop,
 * this stub reads only --username, prints each frame's draws, and replays one action per
 * standard-input line on the client thread until running turns false.
 */
public final class Main {
    private static int mouseX;
    private static int mouseY;

    public static void main(String[] args) throws Exception {
        String playerName = "Player";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) playerName = args[i + 1];
        }
        class_310 client = new class_310(playerName);
        GameLoader.startClient();
        class_1060 textureManager = new class_1060();
        class_425.method_18819(textureManager);
        textureManager.loaded.forEach((id, texture) -> System.out.println("texture loaded " + id + " "
                + texture.image().image().getWidth() + "x" + texture.image().image().getHeight()));
        class_425 splash = new class_425();
        class_332 context = new class_332(class_310.WIDTH, class_310.HEIGHT);
        splash.method_25394(context, 0, 0, 0);
        print("splash", context);
        splash.completeReload();
        client.method_1507(new class_442());
        frame(client);
        Thread input = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    String action = line.trim();
                    client.execute(() -> act(client, action));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.execute(client::method_1592);
        });
        input.setDaemon(true);
        input.start();
        while (client.running) client.runTasks(100);
    }

    private static void act(class_310 client, String action) {
        System.out.println("> " + action);
        switch (action) {
            case "escape" -> client.pressEscape();
            case "disconnect" -> client.method_73360(class_2561.method_43470("Disconnected"));
            case "quit" -> client.method_1592();
            default -> client.field_1755.buttons.stream().filter(b -> b.method_25369().string().equals(action)).findFirst().ifPresent(button -> {
                mouseX = button.method_46426() + button.method_25368() / 2;
                mouseY = button.method_46427() + button.method_25364() / 2;
                frame(client);
                client.field_1755.mouseClicked(mouseX, mouseY);
            });
        }
        if (client.running) frame(client);
    }

    private static void frame(class_310 client) {
        class_437 screen = client.field_1755;
        class_332 context = new class_332(class_310.WIDTH, class_310.HEIGHT);
        if (screen != null) screen.method_25394(context, mouseX, mouseY, 0);
        print(screen == null ? "no screen" : screen.getClass().getSimpleName()
                + (screen.parent == null ? "" : ", parent " + screen.parent.getClass().getSimpleName()), context);
    }

    private static void print(String what, class_332 context) {
        System.out.println("frame: " + what);
        context.draws.forEach(draw -> System.out.println("  " + draw));
    }
}
