/*
 * Tests Placement's rules: when two states count as the same placement, which part of a door or
 * bed is secondary, which states are supported, and what a block may be placed over. The helper s,
 * also imported by the other build tests, turns text such as "snow[layers=3]" into a block state.
 */
package dev.rian.buildarea.build;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.class_2259;
import net.minecraft.class_2338;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_2680;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class PlacementTest {
    static class_2680 s(String state) throws CommandSyntaxException {
        // "minecraft:" is prefixed here, so callers pass bare names with optional properties in
        // brackets.
        return class_2259.method_41957(class_7923.field_41175.method_46771(), "minecraft:" + state, false).comp_622();
    }

    @Test
    void matchesComparesBlockAndPlacementProperties() throws CommandSyntaxException {
        class_2680 stairs = s("oak_stairs[facing=east,half=top]");
        assertTrue(Placement.matches(stairs, s("oak_stairs[facing=east,half=top]")));
        // Same block and half but a different facing does not match, so properties count, not just
        // the block.
        assertFalse(Placement.matches(stairs, s("oak_stairs[facing=west,half=top]")));
        assertFalse(Placement.matches(s("stone"), s("dirt")));
    }

    @Test
    void secondaryPartsAreNotPlacedThemselves() throws CommandSyntaxException {
        assertTrue(Placement.isSecondary(s("oak_door[half=upper]")));
        assertTrue(Placement.isSecondary(s("red_bed[part=head]")));
        assertFalse(Placement.isSecondary(s("oak_door[half=lower]")));
        assertFalse(Placement.isSecondary(s("red_bed[part=foot]")));
        // The secondary upper half is not supported either, and neither is water.
        assertTrue(Placement.isSupported(s("oak_door[half=lower]")));
        assertFalse(Placement.isSupported(s("oak_door[half=upper]")));
        assertFalse(Placement.isSupported(s("water")));
    }

    @Test
    void canPlaceOverReplaceableOrAddedSnow() throws CommandSyntaxException {
        class_638 world = new class_638();
        class_746 player = new class_746(world, new class_634());
        class_2338 pos = new class_2338(0, 64, 3);
        class_2680 stone = s("stone");
        // Grass and air give way to stone, but dirt does not.
        assertTrue(Placement.canPlaceOver(player, pos, stone, s("grass")));
        assertTrue(Placement.canPlaceOver(player, pos, stone, s("air")));
        assertFalse(Placement.canPlaceOver(player, pos, stone, s("dirt")));
        // world.set puts the existing snow at pos before each snow check; 8 layers go over 7 but
        // not over another 8.
        world.set(pos, s("snow[layers=7]"));
        assertTrue(Placement.canPlaceOver(player, pos, s("snow[layers=8]"), s("snow[layers=7]")));
        world.set(pos, s("snow[layers=8]"));
        assertFalse(Placement.canPlaceOver(player, pos, s("snow[layers=8]"), s("snow[layers=8]")));
    }
}
