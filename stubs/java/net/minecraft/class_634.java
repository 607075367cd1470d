// Stand-in for the game's server connection (class_634); the stand-in server prints and keeps each chat command.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    public final class_639 address;
    public final List<String> commands = new ArrayList<>();

    public class_634(class_639 address) { this.address = address; }

    /** Handles the game-join packet. */
    public void method_11120(class_2678 packet) {
        System.out.println("joined " + address);
    }

    /** Sends a chat command. */
    public void method_45730(String command) {
        // This is only recorded and printed here, while the game sends the command to the server.
        commands.add(command);
        System.out.println("server received /" + command);
    }
}
