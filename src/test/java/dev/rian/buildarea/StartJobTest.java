/*
 * Checks that build-area settings are kept per world: a config given as one flat object is adopted
 * by the first world joined, an area set there is saved under "sp:first", and a server joined by
 * address starts with no area and is saved under its lowercased address.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartJobTest {
    @Test
    void settingsAreKeptPerWorldAndAFlatFileIsAdoptedByTheFirstWorld() throws Exception {
        Game game = new Game("{\"corner1\": [1, 2, 3], \"corner2\": [4, 5, 6], \"color\": \"red\", \"labels\": true}");
        // Both corners count, so 1..4 on each axis gives 4x4x4.
        assertTrue(game.last("join first", "/buildarea info")
                .startsWith("Build area 1 2 3 to 4 5 6, 4x4x4 (WxHxD) (visible, red, ruler on, hud on)."));
        game.type("/buildarea set 0 64 0 2 64 2", "leave");
        assertTrue(Game.read("config/buildarea.json").contains("\"sp:first\""));
        assertTrue(game.last("connect Play.Example.org", "/buildarea info").startsWith("No build area set."));
        assertTrue(game.last("join first", "/buildarea info").startsWith("Build area 0 64 0 to 2 64 2, 3x1x3"));
        assertTrue(Game.read("config/buildarea.json").contains("\"mp:play.example.org\""));
    }
}
