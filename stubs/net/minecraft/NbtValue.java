// Stub-only stand-in for Minecraft's other simple tags (byte, short, long, float, double, string, byte/int/long arrays).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/**
 * A tag type id and its Java value: 1 Byte, 2 Short, 4 Long, 5 Float, 6 Double, 7 byte[],
 * 8 String, 11 int[], 12 long[].
 */
public class NbtValue implements class_2520 {
    private final byte type;
    private final Object value;

    /**
     * Unlike the game, which has a separate class per tag type, this one class holds each listed
     * type and checks the value's Java type here; any id not listed, such as 3, is rejected.
     */
    public NbtValue(byte type, Object value) {
        boolean ok = switch (type) {
            case 1 -> value instanceof Byte;
            case 2 -> value instanceof Short;
            case 4 -> value instanceof Long;
            case 5 -> value instanceof Float;
            case 6 -> value instanceof Double;
            case 7 -> value instanceof byte[];
            case 8 -> value instanceof String;
            case 11 -> value instanceof int[];
            case 12 -> value instanceof long[];
            default -> false;
        };
        if (!ok) throw new IllegalArgumentException("Bad value for tag type " + type + ": " + value);
        this.type = type;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case 1 -> out.writeByte((Byte) value);
            case 2 -> out.writeShort((Short) value);
            case 4 -> out.writeLong((Long) value);
            case 5 -> out.writeFloat((Float) value);
            case 6 -> out.writeDouble((Double) value);
            case 7 -> {
                byte[] a = (byte[]) value;
                out.writeInt(a.length);
                out.write(a);
            }
            case 8 -> out.writeUTF((String) value);
            case 11 -> {
                int[] a = (int[]) value;
                out.writeInt(a.length);
                for (int v : a) out.writeInt(v);
            }
            case 12 -> {
                long[] a = (long[]) value;
                out.writeInt(a.length);
                for (long v : a) out.writeLong(v);
            }
            default -> throw new IllegalStateException("Unknown tag type " + type);
        }
    }
}
