// Stand-in for the game's options screen (class_429).
package net.minecraft;

public class class_429 extends class_437 {
    /**
     * The options argument is ignored here, unlike the game's screen, which keeps it.
     */
    public class_429(class_437 parent, class_315 options) {
        super(class_2561.method_43470("Options"));
        this.parent = parent;
    }
}
