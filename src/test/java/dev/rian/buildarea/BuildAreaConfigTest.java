/*
 * Writes buildarea.json by hand and reads it through BuildAreaConfig.load, checking how bad input
 * is repaired. Unknown colour and style names fall back to their defaults. A corner without three
 * numbers is dropped. Numbers outside their range fall back. Text that is not JSON yields
 * defaults. The file is deleted after each test, so every test starts from its own file.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_2338;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BuildAreaConfigTest {
    /**
     * The path is relative, so it resolves against the working directory the tests run in.
     */
    private static final Path FILE = Path.of("config", "buildarea.json");

    private static BuildAreaConfig load(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        return BuildAreaConfig.load();
    }

    /**
     * The value is pasted in raw, so a string value must carry its own quotes.
     */
    private static BuildAreaConfig global(String key, String value) throws IOException {
        return load("{\"global\": {\"" + key + "\": " + value + "}}");
    }

    @AfterEach
    void delete() throws IOException {
        Files.deleteIfExists(FILE);
    }

    @Test
    void unknownNamesAndBadCornersAreRepaired() throws IOException {
        // corner1 has only two numbers and is dropped, and corner2 is kept. With one corner
        // missing, area() is null.
        BuildAreaConfig cfg = load("{\"global\": {\"color\": \"purple\", \"ghostStyle\": \"wire\"},"
                + " \"worlds\": {\"sp:x\": {\"corner1\": [1, 2], \"corner2\": [3, 4, 5]}}}");
        cfg.setWorld("sp:x");
        assertNull(cfg.area());
        assertNull(cfg.corner1());
        assertEquals(new class_2338(3, 4, 5), cfg.corner2());
        // save writes the repaired values back, so the reread file holds green and models where
        // purple and wire were written.
        cfg.save();
        JsonObject saved = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().getAsJsonObject("global");
        assertEquals("green", saved.get("color").getAsString());
        assertEquals("models", saved.get("ghostStyle").getAsString());
    }

    @Test
    void numbersOutOfRangeFallBackAndEdgesStay() throws IOException {
        // Each pair is the value written, then the value expected back. Ruler intervals from 1 to
        // 256 are kept, and 0 or 257 gives 5. The same pattern holds for ghostRange: 1 to 64 is
        // kept, anything else gives 16.
        int[][] ruler = {{0, 5}, {1, 1}, {256, 256}, {257, 5}};
        for (int[] c : ruler) {
            assertEquals(c[1], global("rulerInterval", "" + c[0]).rulerInterval(), "ruler " + c[0]);
        }
        int[][] ghost = {{0, 16}, {1, 1}, {64, 64}, {65, 16}};
        for (int[] c : ghost) {
            assertEquals(c[1], global("ghostRange", "" + c[0]).ghostRange(), "ghost " + c[0]);
        }
        // printRate keeps 0.5 and 20. The values 0, 20.5 and NaN all fall back to 5.
        String[][] rate = {{"0", "5"}, {"0.5", "0.5"}, {"20", "20"}, {"20.5", "5"}, {"NaN", "5"}};
        for (String[] c : rate) {
            assertEquals(Double.parseDouble(c[1]), global("printRate", c[0]).printRate(), "rate " + c[0]);
        }
    }

    @Test
    void notJsonGivesDefaults() throws IOException {
        BuildAreaConfig cfg = load("this is not json");
        assertEquals(5, cfg.rulerInterval());
        assertEquals(16, cfg.ghostRange());
        assertEquals(OutlineColor.GREEN, cfg.color());
    }
}
