// Stand-in for Minecraft's NbtInt: an int tag (type 3).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2497 implements class_2520 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    public static class_2497 method_23247(int value) {
        // Always makes a new tag, whereas Minecraft reuses cached tags for small values.
        return new class_2497(value);
    }

    /** Stub-only. */
    public int intValue() {
        return value;
    }

    @Override
    public byte getType() {
        return 3;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }
}
