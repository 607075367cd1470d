// Stand-in for the game's client (class_310): the screen, the connection and the client thread's task queue.
package net.minecraft;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class class_310 {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static class_310 instance;
    private final class_320 session;
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_634 connection;
    public boolean running = true;

    public class_310(String playerName) {
        session = new class_320(playerName);
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_320 method_1548() { return session; }

    public class_634 method_1562() { return connection; }

    /** Queues a task for the client thread. */
    public void execute(Runnable task) { tasks.add(task); }

    /** On the client thread: waits up to waitMillis for a task, then runs all that are queued. */
    public void runTasks(long waitMillis) throws InterruptedException {
        for (Runnable task = tasks.poll(waitMillis, TimeUnit.MILLISECONDS); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    /** Sets the screen. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        // Every screen gets a fixed 854 by 480 here, unlike the game, which uses the window's
        // scaled size.
        if (screen != null) screen.init(this, WIDTH, HEIGHT);
    }

    /** Disconnects and returns to the title screen. */
    public void method_73360(class_2561 reason) {
        connection = null;
        System.out.println("disconnected: " + reason);
        method_1507(new class_442());
    }

    /** Quits. */
    public void method_1592() { running = false; }

    public void pressEscape() {
        if (field_1755 != null && field_1755.method_25422()) method_1507(field_1755.parent);
    }
}
