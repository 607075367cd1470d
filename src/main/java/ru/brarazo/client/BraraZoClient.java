/*
 * Loads the config at client start and starts a Discord presence updater with it.
 */
package ru.brarazo.client;

import net.fabricmc.api.ClientModInitializer;

import ru.brarazo.client.discord.DiscordPresence;

/** Client entry point: loads the config and starts Discord Rich Presence. */
public final class BraraZoClient implements ClientModInitializer {
    private static BraraZoConfig config;
    private static DiscordPresence discord;

    @Override
    public void onInitializeClient() {
        config = BraraZoConfig.load();
        discord = new DiscordPresence(config);
        discord.start();
    }

    public static BraraZoConfig config() {
        // Loads the config on demand if this is called before onInitializeClient has run.
        if (config == null) {
            config = BraraZoConfig.load();
        }
        return config;
    }
}
