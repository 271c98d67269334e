/*
 * Builds a mix of stone, two-part blocks, water and a chest, saves them, then removes them. It
 * checks the materials list in chat and in its saved file, and the progress counts for placed,
 * missing, blocked, unloaded and unplaceable positions.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class MaterialsProgressJobTest {
    @Test
    void materialsAndProgressCountEveryKindOfBlock() throws Exception {
        Game game = new Game();
        assertEquals("error: No build is loaded. /buildarea load <name> or /buildarea import < file> first.",
                game.last("join w", "/buildarea materials"));
        // The door and bed each take two positions. The chest at 40 64 0 ends up in an unloaded
        // chunk once the player moves to -100. Dirt at 1 64 0 takes a place where the build has
        // stone.
        game.type("fill 0 64 0 2 64 0 stone", "setblock 0 65 0 oak_door[half=lower]", "setblock 0 66 0 oak_door[half=upper]",
                "setblock 1 65 0 red_bed[part=foot]", "setblock 1 65 1 red_bed[part=head]", "setblock 2 65 0 water",
                "setblock 40 64 0 chest", "/buildarea set 0 64 0 40 66 1", "/buildarea save m",
                "fill 0 64 0 40 66 1 air", "setblock 0 64 0 stone", "setblock 1 64 0 dirt", "give stone 1", "tp -100 64 0");
        // The door and bed appear once each, although each takes two positions. Water has no item
        // and is listed apart.
        List<String> materials = List.of("stone: 3 (0 stacks + 3)", "chest: 1 (0 stacks + 1)", "oak_door: 1 (0 stacks + 1)",
                "red_bed: 1 (0 stacks + 1)", "water: 1 - no item form, cannot be placed");
        // The header counts 7 blocks: 3 stone, 1 chest, 1 door, 1 bed and 1 water, in 4 kinds that
        // have items.
        assertEquals(List.of("Materials for 'm' (7 blocks, 4 kinds):", "  " + materials.get(0), "  " + materials.get(1),
                "  " + materials.get(2), "  " + materials.get(3), "  " + materials.get(4)),
                game.type("/buildarea load m", "/buildarea materials save").subList(1, 7));
        assertEquals(materials, Game.read("config/buildarea/builds/m.materials.txt").lines().toList());
        // The nine positions are counted as 1 placed, 5 missing, 1 blocked, 1 unloaded and 1
        // water. Two stones are still needed (2 64 0 and the blocked 1 64 0), and the one carried
        // leaves 1 stone to get.
        assertEquals("Build 'm': 1/9 placed (11%), 5 missing, 1 blocked by other blocks, 1 in unloaded chunks. Still need: "
                + "1 stone, 1 oak_door, 1 red_bed 1 blocks have no item form (light, fire, portals, fluids) and "
                + "cannot be placed.", game.last("/buildarea progress"));
    }
}
