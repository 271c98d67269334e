/*
 * Walks one world through set, move and expand, then matches every reply as undo steps back, hide
 * and toggle flip visibility, clear removes the area, and info reports the area with the player's
 * position and settings.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class UndoInfoJobTest {
    @Test
    void undoWalksBackAndShowHideClearAndInfoReport() throws Exception {
        Game game = new Game();
        game.type("join w");
        assertEquals("error: Nothing to undo.", game.last("/buildarea undo"));
        game.type("/buildarea set 0 64 0 4 64 4", "/buildarea move 1 east", "/buildarea expand 2 up");
        // The first undo removes the 2-up expand and leaves the moved area at x 1..5. After clear,
        // undo brings back 0..4 with 1 more step, so clear counts as an undo step while hide and
        // toggle do not.
        assertEquals(List.of(
                "Undone. Build area: 1 64 0 to 5 64 4, 5x1x5 (WxHxD) (2 more undo steps)",
                "Undone. Build area: 0 64 0 to 4 64 4, 5x1x5 (WxHxD) (1 more undo steps)",
                "Build area hidden.",
                "Build area 0 64 0 to 4 64 4, 5x1x5 (WxHxD) (hidden, green, ruler off, hud off). You are at 0 64 0; "
                        + "you are inside at +0 +0 +0 from the corner.",
                "Build area shown.",
                "Build area hidden.",
                "Build area cleared. /buildarea undo brings the area back.",
                "No build area set. corner1=unset corner2=unset. You are at 0 64 0. Try /buildarea here 20 20 20.",
                "Undone. Build area: 0 64 0 to 4 64 4, 5x1x5 (WxHxD) (1 more undo steps)",
                "Undone. No build area set.",
                "error: Nothing to undo."),
                game.type("/buildarea undo", "/buildarea undo", "/buildarea hide", "/buildarea info", "/buildarea toggle",
                        "/buildarea toggle", "/buildarea clear", "/buildarea info", "/buildarea undo", "/buildarea undo",
                        "/buildarea undo"));
    }
}
