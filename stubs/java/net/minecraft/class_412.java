// Stand-in for the game's connect screen (class_412); the stand-in server accepts the join at once.
package net.minecraft;

public class class_412 extends class_437 {
    private class_412(class_437 parent) {
        super(class_2561.method_43470("Connecting"));
        this.parent = parent;
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 entry, boolean quickPlay, Object cookies) {
        client.method_1507(new class_412(parent));
        System.out.println("connecting to " + address);
        client.connection = new class_634(address);
        client.connection.method_11120(new class_2678());
    }
}
