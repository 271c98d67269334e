/*
 * Calls BuildAreaApi directly, as another mod would. Before any build is loaded, blocksToClear
 * returns an empty list. A build is then saved, its blocks are removed, it is loaded back, and
 * other blocks are set in and around it. The test checks which positions the radius query and the
 * box query report as standing in the build's way, with and without the final flag.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.rian.buildarea.api.BuildAreaApi;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ApiJobTest {
    @Test
    void anotherModListsTheBlocksInTheBuildsWay() throws Exception {
        Game game = new Game();
        class_310 mc = class_310.method_1551();
        class_2338 center = new class_2338(3, 64, 2);
        game.type("join w");
        // No build is loaded yet, so the list is empty even with the flag on.
        assertEquals(List.of(), BuildAreaApi.blocksToClear(mc.field_1687, mc.field_1724, center, 3, true));
        // The saved build holds stone at 2 64 2 and glass at 3 64 2 inside the area 2 64 2 to 4 64
        // 3. The position 5 64 2 lies just outside that area.
        game.type("setblock 2 64 2 stone", "setblock 3 64 2 glass", "/buildarea set 2 64 2 4 64 3", "/buildarea save a",
                "fill 2 64 2 4 64 3 air", "/buildarea load a", "setblock 2 64 2 dirt", "setblock 3 64 2 grass",
                "setblock 4 64 3 dirt", "setblock 4 64 2 grass", "setblock 5 64 2 dirt");
        assertTrue(BuildAreaApi.hasLoadedBuild());
        assertEquals(new BuildArea(new class_2338(2, 64, 2), new class_2338(4, 64, 3)), BuildAreaApi.area());
        // With false, only 2 64 2 comes back, where dirt stands in place of the build's stone.
        // With true, 4 64 3 is added: a position inside the area that the build leaves empty. The
        // grass at 3 64 2 and 4 64 2 appears in neither list.
        assertEquals(List.of(new class_2338(2, 64, 2)),
                BuildAreaApi.blocksToClear(mc.field_1687, mc.field_1724, center, 3, false));
        assertEquals(List.of(new class_2338(2, 64, 2), new class_2338(4, 64, 3)),
                BuildAreaApi.blocksToClear(mc.field_1687, mc.field_1724, center, 3, true));
        // The box runs from 3 0 3 to 12 73 11, so 2 64 2 falls outside it on both x and z. Only 4
        // 64 3 remains.
        assertEquals(List.of(new class_2338(4, 64, 3)),
                BuildAreaApi.blocksToClearWithin(mc.field_1687, mc.field_1724, new class_2338(3, 0, 3), center.method_10069(9, 9, 9), true));
    }
}
