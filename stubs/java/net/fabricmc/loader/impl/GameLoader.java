// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, boots the real Mixin library with its configs,
// loads the game and the mod child-first through Mixin's transformer, and calls the client entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class GameLoader extends ClassLoader {
    /** The game folder: the working directory, or --gameDir. */
    public static Path gameDir = Path.of("");
    static final GameLoader INSTANCE = new GameLoader();
    private static JsonObject mod;

    private GameLoader() { super(GameLoader.class.getClassLoader()); }

    /** Boots Mixin once, with the side and phase set before any class is transformed. */
    public static synchronized ClassLoader boot() throws ReflectiveOperationException {
        if (mod == null) {
            mod = JsonParser.parseReader(new InputStreamReader(
                    GameLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            MixinBootstrap.init();
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        }
        return INSTANCE;
    }

    /** Called by the game as the client starts. */
    public static void startClient() throws ReflectiveOperationException {
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) INSTANCE.loadClass(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    static byte[] bytes(String name) throws IOException {
        try (InputStream in = INSTANCE.getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** The game and the mod load here, transformed; the JDK, the libraries and the loader from the parent. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.startsWith("net.minecraft.") && !name.startsWith("com.mojang.") && !name.startsWith("ru.brarazo.")) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            try {
                byte[] bytes = bytes(name);
                if (bytes == null) throw new ClassNotFoundException(name);
                bytes = MixinService.transformer.transformClassBytes(name, name, bytes);
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    public static void main(String[] args) throws Throwable {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        }
        boot().loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
