/*
 * Checks each way to define the area. "here" sizes the area from the player's block and facing,
 * "set" takes absolute and ~-relative corners, and corner1 and corner2 take the player's position
 * or given coordinates. A lone corner shows no area.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DefineAreaJobTest {
    @Test
    void hereSetAndCornersDefineTheArea() throws Exception {
        Game game = new Game();
        // Yaw 180 makes the player face north, so north is "ahead" in the replies below.
        game.type("join w", "tp 10.5 64 10.5 180 0");
        // From 10 64 10 facing north, "here 3" runs depth 3 north (z 8 to 10), width 3 east and
        // height 3 up. Negative sizes flip each axis to south, west and down. "~-3" and "~2"
        // resolve against 10, giving x 7 and z 12.
        assertEquals(List.of(
                "error: Usage: /buildarea here <width> <height> <depth>  (e.g. /buildarea here 20 20 20), or "
                        + "/buildarea here <size> for a cube.",
                "error: Width, height and depth must be non-zero.",
                "Build area set from your position, 3 north (ahead) x 3 east x 3 up: 10 64 8 to 12 66 10, 3x3x3 (WxHxD)",
                "Build area set from your position, 2 south (ahead) x 4 west x 5 down: 7 60 10 to 10 64 11, 4x5x2 (WxHxD)",
                "Build area set: 7 64 0 to 10 70 12, 4x7x13 (WxHxD)",
                "corner1 = 10 64 10. Build area: 10 64 10 to 10 70 12, 1x7x3 (WxHxD)"),
                game.type("/buildarea here", "/buildarea here 4 0 4", "/buildarea here 3",
                        "/buildarea here -4 -5 -2", "/buildarea set ~-3 ~ 0 ~ 70 ~2", "/buildarea corner1"));
        // "~-2" resolves against the player's y of 64, giving 62.
        assertEquals("corner2 = 11 62 9. Build area: 10 62 9 to 11 64 10, 2x3x2 (WxHxD)",
                game.last("/buildarea corner2 11 ~-2 9"));
        // After clear, only one corner is set, so no area can be shown.
        assertEquals("corner1 = 0 0 0. Set the other corner to show the area.",
                game.last("/buildarea clear", "/buildarea corner1 0 0 0"));
    }
}
