/*
 * Writes a small gzipped .schem file byte by byte and checks what SchematicImport does with it. It
 * must read the 2x2x3 size, decode one- and two-byte varint palette ids laid out with x fastest,
 * then z, then y, and leave air and unresolved names out of the entries. It must also count each
 * unresolved palette name, and it must throw when the data stops inside a varint.
 */
package dev.rian.buildarea.build;

import static dev.rian.buildarea.build.PlacementTest.s;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SchematicImportTest {
    @TempDir
    Path dir;

    private Path schem(int... data) throws IOException {
        Path file = dir.resolve("s.schem");
        try (DataOutputStream o = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            o.writeByte(10);
            o.writeUTF("Schematic");
            String[] dims = {"Width", "Height", "Length"};
            for (int i = 0; i < 3; i++) {
                o.writeByte(2);
                o.writeUTF(dims[i]);
                o.writeShort(new int[] {2, 2, 3}[i]);
            }
            o.writeByte(10);
            o.writeUTF("Palette");
            // 130 palette entries push the stairs and stone to ids 128 and 129, which need two
            // varint bytes; the other names are fillers such as unknown_5, which does not resolve.
            for (int id = 0; id < 130; id++) {
                o.writeByte(3);
                o.writeUTF(id == 0 ? "minecraft:air" : id == 128 ? "minecraft:oak_stairs[facing=east,half=top]"
                        : id == 129 ? "minecraft:stone" : "minecraft:unknown_" + id);
                o.writeInt(id);
            }
            o.writeByte(0);
            o.writeByte(7);
            o.writeUTF("BlockData");
            // The length counts bytes, 15 in the first test, not the 12 blocks of the grid.
            o.writeInt(data.length);
            for (int b : data) {
                o.writeByte(b);
            }
            o.writeByte(0);
        }
        return file;
    }

    @Test
    void decodesTwoByteVarintsInXzyOrder() throws Exception {
        // With index = x + 2z + 6y, the real blocks sit at index 3 (1,0,1), 7 (1,1,0) and 10
        // (0,1,2). unknown_5 at indices 0 and 11 is counted twice and gives no entry.
        SchematicImport.Result r = SchematicImport.read(schem(5, 0, 0, 0x81, 1, 0, 0, 0, 0x80, 1, 0, 0, 0x81, 1, 5));
        assertEquals(new class_2382(2, 2, 3), r.snapshot().size());
        assertEquals(List.of(new BuildSnapshot.Entry(new class_2338(1, 0, 1), s("stone")),
                new BuildSnapshot.Entry(new class_2338(1, 1, 0), s("oak_stairs[facing=east,half=top]")),
                new BuildSnapshot.Entry(new class_2338(0, 1, 2), s("stone"))), r.snapshot().entries());
        assertEquals(2, r.unknownBlocks().get("minecraft:unknown_5"));
        // An unknown name that is never used is still listed, with a count of 0.
        assertEquals(0, r.unknownBlocks().get("minecraft:unknown_6"));
    }

    @Test
    void dataEndingInsideAVarintThrows() throws Exception {
        // 0x81 sets the continuation bit, so the last varint never ends.
        Path file = schem(0, 0x81);
        assertThrows(Exception.class, () -> SchematicImport.read(file));
    }
}
