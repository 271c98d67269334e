/*
 * Sends commands and the host's frame line, then reads back what each frame drew. It checks the
 * outline box and its colour, colour changes, a rainbow that shifts over time, ruler labels along
 * the three edges from the min corner, the HUD fill and text, and the hidden state.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DisplayJobTest {
    @Test
    void colourRulerLabelsAndHudChangeWhatAFrameDraws() throws Exception {
        Game game = new Game();
        game.type("join w", "/buildarea here 20 20 20");
        // The outline's far faces sit at max plus 1, so the area -19 to 0 on x is drawn to 1.00.
        // Green is drawn as rgba 0.25 1.00 0.35 1.00.
        assertEquals(List.of("box -19.00 64.00 0.00 to 1.00 84.00 20.00 rgba 0.25 1.00 0.35 1.00", "frame: 1 drawn"),
                game.type("frame"));
        assertEquals("error: Unknown colour Purple. Options: green, red, blue, yellow, white, magenta, cyan, rainbow",
                game.last("/buildarea color Purple"));
        // "RED" in capitals is accepted, while "Purple" above was refused.
        assertEquals("box -19.00 64.00 0.00 to 1.00 84.00 20.00 rgba 1.00 0.30 0.30 1.00",
                game.type("/buildarea color RED", "frame").get(1));
        String rainbow = game.type("/buildarea color rainbow", "frame").get(1);
        // The rainbow hue depends on the clock, so a frame drawn 300 ms later has a different
        // colour.
        Thread.sleep(300);
        assertNotEquals(rainbow, game.type("frame").get(0));
        List<String> ruler = game.type("/buildarea ruler 5", "frame");
        assertEquals("Ruler numbers every 5 blocks.", ruler.get(0));
        // Each label sits half a block before block n: -19 plus 5 minus 0.5 gives -14.50. Each
        // edge is 20 long, so it gets the labels 5, 10, 15 and 20. The 13 drawn items are the
        // outline plus 12 labels.
        assertEquals(List.of("text \"5\" at -14.50 64.00 0.00 color ffffffff", "text \"20\" at -19.00 83.50 0.00 color ffffffff",
                "text \"15\" at -19.00 64.00 14.50 color ffffffff", "frame: 13 drawn"),
                List.of(ruler.get(2), ruler.get(9), ruler.get(12), ruler.get(14)));
        // The 4 drawn items are the outline, the fill and two text lines. "+19" is the player's x
        // of 0 minus the min x of -19.
        assertEquals(List.of("Ruler numbers off.", "HUD on.", "hud fill 4 4 140 26 color 80000000",
                "hud text \"Build area 20x20x20\" at 6 6 color ffffffff",
                "hud text \"From corner: +19 +0 +0\" at 6 15 color ffffffff", "frame: 4 drawn"),
                withoutOutline(game.type("/buildarea ruler", "/buildarea hud toggle", "frame")));
        // "labels" with no argument toggles the ruler and HUD together. Hiding adds "(hidden)" to
        // the HUD text and widens the fill to 176.
        assertEquals(List.of("Ruler numbers and HUD on.", "Ruler numbers and HUD off.", "Ruler numbers and HUD on.", "Build area hidden.",
                "hud fill 4 4 176 26 color 80000000", "hud text \"Build area 20x20x20 (hidden)\" at 6 6 color ffffffff"),
                withoutOutline(game.type("/buildarea labels", "/buildarea labels", "/buildarea labels on", "/buildarea hide", "frame")).subList(0, 6));
    }

    /** What came back but the outline. */
    private static List<String> withoutOutline(List<String> lines) {
        return lines.stream().filter(l -> !l.startsWith("box")).toList();
    }
}
