// Stand-in for the game's server address (class_639).
package net.minecraft;

public record class_639(String host, int port) {
    /** Parses host[:port], port 25565 by default. */
    public static class_639 method_2950(String address) {
        int colon = address.lastIndexOf(':');
        return colon < 0 ? new class_639(address, 25565)
                : new class_639(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    @Override public String toString() { return host + ":" + port; }
}
