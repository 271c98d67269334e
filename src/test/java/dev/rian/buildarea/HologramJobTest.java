/*
 * Loads a build that differs from the world and checks what a frame draws for it. A red cube marks
 * a build position held by another block, and a chest gets its own coloured cube. The remaining
 * missing blocks are drawn either as one mesh of block models or as cubes limited to a range
 * around the player. A hidden area draws none of these.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class HologramJobTest {
    @Test
    void aFrameDrawsModelsOrCubesAndRedMarkersWithinRange() throws Exception {
        Game game = new Game();
        // After the fill, only 3 64 2 holds a block: dirt where the build has glass.
        game.type("join w", "setblock 2 64 2 stone", "setblock 3 64 2 glass", "setblock 4 64 2 chest", "setblock 10 64 10 stone",
                "/buildarea set 2 64 2 10 64 10", "/buildarea save h", "fill 2 64 2 10 64 10 air", "setblock 3 64 2 dirt",
                "/buildarea load h", "tp 3.5 64 0.5");
        String red = "cube 3 64 2 rgba 1.00 0.15 0.15 0.45";
        String chest = "cube 4 64 2 rgba 0.56 0.47 0.28 0.45";
        // The mesh has 12 quads while both stones are missing, and 6 once one stone is placed
        // below.
        assertEquals(List.of(red, chest, "mesh 12 quads alpha 0.55"), ghosts(game.type("frame")));
        assertEquals(List.of("Hologram style: coloured cubes.", "Cubes (cubes style, red blocked markers, chests and the like)"
                + " drawn within 3 blocks of you. The models hologram always shows the whole build."),
                game.type("/buildarea build style cubes", "/buildarea build range 3"));
        String stone = "cube 2 64 2 rgba 0.44 0.44 0.44 0.45";
        // The player stands at 3.5 64 0.5, so the stone at 10 64 10 lies outside range 3. It
        // appears once the range is 16.
        assertEquals(List.of(stone, red, chest), ghosts(game.type("frame")));
        assertEquals(List.of(stone, red, chest, "cube 10 64 10 rgba 0.44 0.44 0.44 0.45"),
                ghosts(game.type("/buildarea build range 16", "frame")));
        assertEquals(List.of("Hologram style: block models.", red, chest, "mesh 6 quads alpha 0.55"),
                ghosts(game.type("/buildarea build style models", "setblock 2 64 2 stone", "frame")));
        // Once the area is hidden, no cubes or mesh are drawn.
        assertEquals(List.of("Build area hidden."), ghosts(game.type("/buildarea hide", "frame")));
    }

    /** The cubes and meshes a frame drew, and the chat lines, without the outline and the frame count. */
    private static List<String> ghosts(List<String> lines) {
        return lines.stream().filter(l -> !l.startsWith("box") && !l.startsWith("frame:") && !l.startsWith("Cubes")).toList();
    }
}
