package ru.brarazo.client;

import net.fabricmc.loader.impl.GameLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the tests, and all they touch, through the stand-in loader, so the mod's mixins apply as in the game. */
public final class GameSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            // JUnit calls this before it discovers tests. Setting the loader here makes the test
            // classes load through GameLoader.
            Thread.currentThread().setContextClassLoader(GameLoader.boot());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
