/*
 * Walks the saved-build cycle through chat commands. It covers refusals without an area, with a
 * bad name or with nothing to save, then saving and listing, and a save that skips positions in
 * unloaded chunks. It continues with loading, clearing and unloading, and progress on a loaded
 * build.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class BuildsJobTest {
    @Test
    void saveListLoadAndUnloadBuilds() throws Exception {
        Game game = new Game();
        game.type("join w");
        // Neither command has an area or a saved build to work with yet.
        assertEquals(List.of("error: Set a build area around the build first.",
                "No saved builds yet. Stand near a build, set the area around it and run /buildarea save <name>."),
                game.type("/buildarea save hut", "/buildarea builds"));
        game.type("/buildarea set 2 64 2 3 65 2");
        // The name is refused because of the dot. The area still holds only air.
        assertEquals(List.of("error: Names may only use letters, digits, _ and -.", "error: The build area contains no blocks."),
                game.type("/buildarea save my.hut", "/buildarea save hut"));
        // The stone at 300 64 0 lies too far from the player for its chunk to be loaded.
        game.type("setblock 2 64 2 stone", "setblock 3 65 2 oak_stairs[facing=west,half=top]", "setblock 300 64 0 stone");
        assertEquals(List.of("Saved 'hut': 2 blocks, 2x2x1. Load it with /buildarea load hut.", "Saved builds: hut",
                "error: No saved build called 'shed'. Saved: hut"),
                game.type("/buildarea save hut", "/buildarea builds", "/buildarea load shed"));
        game.type("/buildarea set 200 64 0 300 64 0");
        // The area 200 to 300 holds 101 positions, and all of them are in unloaded chunks, so even
        // the stone at 300 is not seen.
        assertEquals("error: The build area contains no blocks (101 positions are in unloaded chunks - move closer).",
                game.last("/buildarea save far"));
        // Of the 11 positions from 140 to 150, 7 are unloaded. Dirt at 140 is the only block among
        // the loaded ones.
        game.type("/buildarea set 140 64 0 150 64 0");
        assertEquals("Saved 'near': 1 blocks, 11x1x1. Load it with /buildarea load near. WARNING: 7 positions were in "
                + "unloaded chunks and are missing.", game.last("setblock 140 64 0 dirt", "/buildarea save near"));
        game.type("tp 10 64 10");
        // With an area set, the build lands at that area's min corner, 140 64 0. After clear
        // removes the area, the next load puts it at the player's block, 10 64 10.
        assertEquals(List.of("Loaded 'hut' (2 blocks) at 140 64 0 to 141 65 0, 2x2x1 (WxHxD). Use /buildarea move to "
                + "position it, then /buildarea build to start placing.", "Build area cleared. Build 'hut' unloaded. "
                + "/buildarea undo brings the area back.", "Loaded 'hut' (2 blocks) at 10 64 10 to 11 65 10, 2x2x1 (WxHxD). "
                + "Use /buildarea move to position it, then /buildarea build to start placing."),
                game.type("/buildarea load hut", "/buildarea clear", "/buildarea load hut"));
        // Nothing stands at 10 64 10, so both blocks are missing.
        assertEquals("Build 'hut': 0/2 placed (0%), 2 missing, 0 blocked by other blocks. Still need: 1 stone, 1 oak_stairs",
                game.last("/buildarea progress"));
        // The second unload finds nothing to unload, and progress then has no build to report on.
        assertEquals(List.of("Unloaded 'hut'. The build area is unchanged.", "No build is loaded.",
                "error: No build is loaded. /buildarea load <name> first."),
                game.type("/buildarea unload", "/buildarea unload", "/buildarea progress"));
    }
}
