/*
 * Wires the mod together on client start: loads the settings once, builds a single session over
 * them, then gives that same pair to the commands, outline renderer, ghost renderer, printer and
 * HUD and registers each. The static fields expose the pair to code that has no reference passed
 * in. Joining a world turns printing off, rebinds the settings to that world's key, clears command
 * history and restores the session. Disconnecting turns printing off and writes the settings to
 * disk.
 */
package dev.rian.buildarea;

import dev.rian.buildarea.build.BuildPrinter;
import dev.rian.buildarea.build.BuildSession;
import dev.rian.buildarea.build.GhostRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class BuildAreaClient implements ClientModInitializer {

    public static final String MOD_ID = "buildarea";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static BuildAreaConfig config;
    private static BuildSession session;

    /** The running mod's settings, or {@code null} before it has started. */
    public static BuildAreaConfig config() {
        return config;
    }

    /** The running mod's build session, or {@code null} before it has started. */
    public static BuildSession session() {
        return session;
    }

    @Override
    public void onInitializeClient() {
        BuildAreaConfig config = BuildAreaConfig.load();
        BuildSession session = new BuildSession(config);
        // Both are published before any registration, so the accessors return non-null from here
        // on.
        BuildAreaClient.config = config;
        BuildAreaClient.session = session;
        BuildAreaCommands commands = new BuildAreaCommands(config, session);
        commands.register();
        new BuildAreaRenderer(config).register();
        new GhostRenderer(config, session).register();
        new BuildPrinter(config, session).register();
        new BuildAreaHud(config, session).register();

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Per-world settings; re-bind to whichever world this is.
            config.setPrinting(false);
            // This must run before restoreForWorld, so the config's per-world getters already
            // answer for the joined world when the session reads them.
            config.setWorld(WorldKey.current(client));
            commands.clearHistory();
            session.restoreForWorld();
            LOGGER.info("Build Area: using settings for world '{}'", config.worldKey());
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Stop printing and persist settings on leaving the world.
            config.setPrinting(false);
            config.save();
        });
        LOGGER.info("Build Area loaded; use /buildarea here W H D");
    }
}
