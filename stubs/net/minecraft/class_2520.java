// Stand-in for Minecraft's NbtElement: a tag that knows its type id and writes its payload.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    /** Stub-only: the tag type id (1 byte .. 12 long array). */
    byte getType();

    /** Stub-only: writes the payload (no type byte, no name) in big-endian NBT. */
    void write(DataOutput out) throws IOException;
}
