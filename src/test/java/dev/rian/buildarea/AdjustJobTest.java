/*
 * Drives the expand, shrink and move commands through Game and checks each chat reply in order. It
 * covers the refusal before any area exists, direction names in mixed case and their one-letter
 * short forms, group words such as all, h and v, an unknown direction, and a shrink that would
 * leave nothing. The closing info line confirms the area the whole sequence left behind.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class AdjustJobTest {
    @Test
    void expandShrinkAndMoveTakeDirectionsAndRefuseAVanishingArea() throws Exception {
        Game game = new Game();
        game.type("join w");
        // No set has run yet, so there is no area for the command to act on.
        assertEquals("error: No build area set yet. Try /buildarea here 20 20 20.", game.last("/buildarea expand 1"));
        // The starting area is 10x7x10. The player is turned to pitch 80 just before the bare
        // "expand 1" below, and that command's reply shows the down face moved.
        game.type("/buildarea set 0 64 0 9 70 9", "tp 0.5 64 0.5 0 80");
        // Worked numbers: "all" moves each of the six faces out by 1, so 12x8x8 becomes 14x10x10.
        // "h" pulls the four side faces in, giving 12x10x8. "move 2 v" moves the area up and down
        // by the same amount, so it is unchanged. "shrink 6 horizontal" would take 6 from each
        // side of a depth of 8, which is refused.
        assertEquals(List.of(
                "Expanded 2 west. Build area: -2 64 0 to 9 70 9, 12x7x10 (WxHxD)",
                "Shrunk 2 north. Build area: -2 64 2 to 9 70 9, 12x7x8 (WxHxD)",
                "Expanded 1 down. Build area: -2 63 2 to 9 70 9, 12x8x8 (WxHxD)",
                "Expanded 1 down+up+north+south+west+east. Build area: -3 62 1 to 10 71 10, 14x10x10 (WxHxD)",
                "Shrunk 1 north+south+east+west. Build area: -2 62 2 to 9 71 9, 12x10x8 (WxHxD)",
                "Moved 3 east. Build area: 1 62 2 to 12 71 9, 12x10x8 (WxHxD)",
                "Moved 2 up+down. Build area: 1 62 2 to 12 71 9, 12x10x8 (WxHxD)",
                "error: Unknown direction. Options: up, down, north, south, east, west, all, horizontal, vertical",
                "error: Cannot shrink by 6 south: the area would vanish. It is 12x10x8."),
                game.type("/buildarea expand 2 west", "/buildarea shrink 2 North", "/buildarea expand 1",
                        "/buildarea expand 1 all", "/buildarea shrink 1 h", "/buildarea move 3 e", "/buildarea move 2 v",
                        "/buildarea expand 1 sideways", "/buildarea shrink 6 horizontal"));
        // The player stands at 0 64 0. The area's min x is 1, giving 1 east, and its min z is 2,
        // giving 2 south. Height 64 lies within 62 to 71, so the reply has no vertical part.
        assertEquals("Build area 1 62 2 to 12 71 9, 12x10x8 (WxHxD) (visible, green, ruler off, hud off). You are at "
                + "0 64 0; the area is 1 east, 2 south from you.", game.last("/buildarea info"));
    }
}
