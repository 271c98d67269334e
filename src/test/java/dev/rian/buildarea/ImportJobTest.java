/*
 * Writes Sponge schematics in two layouts and imports them: one from WorldEdit's schematics folder
 * and one by a bare path whose name has a space. It checks the import and error messages, the
 * report of unknown palette entries, progress against what the player carries, importing a .nbt by
 * name, and tab suggestions for several commands.
 */
package dev.rian.buildarea;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.NbtValue;
import net.minecraft.class_2487;
import net.minecraft.class_2507;

import org.junit.jupiter.api.Test;

class ImportJobTest {
    /** A 2x1x2 Sponge schematic, in the version 3 layout (under Schematic, in Blocks) or the version 2 one. */
    static class_2487 sponge(boolean version3) {
        class_2487 palette = new class_2487();
        palette.method_10569("minecraft:air", 0);
        palette.method_10569("minecraft:stone", 1);
        palette.method_10569("minecraft:oak_stairs[facing=west,half=top]", 2);
        palette.method_10569("minecraft:diamond_block", 3);
        class_2487 schem = new class_2487();
        for (String size : List.of("Width", "Height", "Length")) {
            schem.method_10566(size, new NbtValue((byte) 2, (short) (size.equals("Height") ? 1 : 2)));
        }
        // Version 2 keeps the palette and data on the schematic compound itself. Version 3 nests
        // them under Blocks, names the data Data rather than BlockData, and wraps everything in a
        // Schematic root.
        class_2487 blocks = version3 ? new class_2487() : schem;
        blocks.method_10566("Palette", palette);
        blocks.method_10566(version3 ? "Data" : "BlockData", new NbtValue((byte) 7, new byte[] {1, 2, 3, 0}));
        if (!version3) {
            return schem;
        }
        schem.method_10566("Blocks", blocks);
        class_2487 root = new class_2487();
        root.method_10566("Schematic", schem);
        return root;
    }

    @Test
    void importsSpongeSchematicsAndBuildsAndSuggestsNames() throws Exception {
        Game game = new Game();
        Files.createDirectories(Path.of("config/worldedit/schematics"));
        // The version 2 file goes in WorldEdit's folder. The version 3 file goes in the working
        // directory, reachable only by its path.
        class_2507.method_30614(sponge(false), new File("config/worldedit/schematics/v2hut.schem"));
        class_2507.method_30614(sponge(true), new File("v3 hut.schem"));
        game.type("join w");
        // The error lists only v2hut as importable, because the other file is not in a searched
        // folder. The space in "v3 hut" becomes an underscore in the build name. Diamond_block is
        // skipped, leaving 2 blocks, and the stairs set at 1 64 0 count as placed.
        assertEquals(List.of("error: No file called 'shed' in " + Path.of("config/buildarea/builds").toAbsolutePath()
                        + ", WorldEdit's schematics folder, or as a path. Importable: v2hut",
                "Imported v2hut.schem as 'v2hut': 2 blocks, at 0 64 0 to 1 64 1, 2x1x2 (WxHxD). Skipped unknown blocks: "
                        + "minecraft:diamond_block x1 /buildarea materials lists what it needs.",
                "Imported v3 hut.schem as 'v3_hut': 2 blocks, at 0 64 0 to 1 64 1, 2x1x2 (WxHxD). Skipped unknown blocks: "
                        + "minecraft:diamond_block x1 /buildarea materials lists what it needs.",
                "Build 'v3_hut': 1/2 placed (50%), 1 missing, 0 blocked by other blocks. Still need: 1 stone"),
                game.type("/buildarea import shed", "/buildarea import v2hut", "/buildarea import v3 hut",
                        "setblock 1 64 0 oak_stairs[facing=west,half=top]", "/buildarea progress"));
        // One stone in the inventory covers the single block still missing.
        assertEquals("Build 'v3_hut': 1/2 placed (50%), 1 missing, 0 blocked by other blocks. You carry enough materials "
                + "for the rest.", game.last("give stone 1", "/buildarea progress"));
        // Importing "v2hut.nbt" succeeds after the earlier import, and its reply lists no skipped
        // blocks.
        assertEquals("Imported v2hut.nbt as 'v2hut': 2 blocks, at 0 64 0 to 1 64 1, 2x1x2 (WxHxD). /buildarea materials "
                + "lists what it needs.", game.last("/buildarea import v2hut.nbt"));
        // A line starting with "?" asks for completions. Both builds are offered for load and
        // import, "r" matches red and rainbow, and "h" matches horizontal.
        assertEquals(List.of("suggestions: v2hut v3_hut", "suggestions: v2hut v3_hut", "suggestions: red rainbow",
                "suggestions: horizontal"), game.type("?buildarea load ", "?buildarea import v", "?buildarea color r",
                "?buildarea shrink 1 h"));
    }
}
