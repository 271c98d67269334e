/*
 * Runs the printer over game ticks. It needs a loaded build, places blocks from the inventory at
 * the set rate, and waits when an item runs out. In creative it places without the item. Once
 * turned off, it places nothing even with the item carried.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class PrinterJobTest {
    @Test
    void thePrinterPlacesTheBuildFromTheInventoryOverTicks() throws Exception {
        Game game = new Game();
        game.type("join w", "fill -5 63 -5 10 63 10 dirt", "setblock 2 64 2 stone", "setblock 3 64 2 oak_stairs[facing=east]",
                "setblock 4 64 2 glass", "/buildarea set 2 64 2 4 64 2", "/buildarea save p", "fill 2 64 2 4 64 2 air");
        assertEquals("error: Load a build first: /buildarea load <name>.", game.last("/buildarea build on"));
        game.type("/buildarea load p", "tp 3.5 64 0.5", "give stone 1", "give dirt 8", "give dirt 8", "give dirt 8",
                "give dirt 8", "give dirt 8", "give dirt 8", "give dirt 8", "give dirt 8", "give oak_stairs 1");
        // Within 3 ticks the printer places the stone and stairs, then reports glass as missing
        // and waits.
        assertEquals(List.of("Printer rate: 20.0 blocks per second.", "Printer ON at 20.0 blocks/s. Walk along the hologram; "
                + "blocks within reach are placed from your inventory. /buildarea build off to stop.",
                "Out of glass - need 1 more. Printer is waiting.",
                "Build 'p': 2/3 placed (66%), 1 missing, 0 blocked by other blocks. Still need: 1 glass"),
                game.type("/buildarea build rate 20", "/buildarea build", "tick 3", "/buildarea progress"));
        // In creative the glass is placed without any glass in the inventory.
        assertEquals(List.of("Build 'p': 3/3 placed (100%), 0 missing, 0 blocked by other blocks. You carry enough materials "
                + "for the rest.", "Printer OFF."),
                game.type("gamemode creative", "tick 20", "/buildarea progress", "/buildarea build off"));
        // The printer is off, so 40 ticks with glass carried still leave all 3 positions empty.
        assertEquals("Build 'p': 0/3 placed (0%), 3 missing, 0 blocked by other blocks. Still need: 1 stone, 1 oak_stairs",
                game.last("fill 2 64 2 4 64 2 air", "give glass 1", "gamemode survival", "tick 40", "/buildarea progress"));
    }
}
