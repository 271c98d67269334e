// Stand-in for Minecraft's NbtIo: reads and writes gzip-compressed NBT files with one named root compound.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    private class_2507() {
    }

    /** Reads the root compound; its name is ignored. */
    public static class_2487 method_30613(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            byte type = in.readByte();
            if (type != 10) throw new IOException("Root tag must be a compound, found type " + type);
            in.readUTF();
            return (class_2487) readPayload(type, in);
        }
    }

    /** Writes root as a compound with an empty name. */
    public static void method_30614(class_2487 root, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            out.writeByte(10);
            out.writeUTF("");
            root.write(out);
        }
    }

    private static int length(DataInput in) throws IOException {
        int n = in.readInt();
        if (n < 0) throw new IOException("Negative length " + n);
        return n;
    }

    /** Stub-only: reads the payload of a tag of the given type. */
    static class_2520 readPayload(byte type, DataInput in) throws IOException {
        // No nesting depth limit applies here, whereas Minecraft's reader rejects tags nested past
        // its limit.
        switch (type) {
            case 1: return new NbtValue(type, in.readByte());
            case 2: return new NbtValue(type, in.readShort());
            case 3: return class_2497.method_23247(in.readInt());
            case 4: return new NbtValue(type, in.readLong());
            case 5: return new NbtValue(type, in.readFloat());
            case 6: return new NbtValue(type, in.readDouble());
            case 7: {
                byte[] a = new byte[length(in)];
                in.readFully(a);
                return new NbtValue(type, a);
            }
            case 8: return new NbtValue(type, in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int n = length(in);
                if (n > 0 && elementType == 0) throw new IOException("List of END tags with " + n + " elements");
                class_2499 list = new class_2499(elementType);
                for (int i = 0; i < n; i++) list.add(readPayload(elementType, in));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(t, in));
                }
                return compound;
            }
            case 11: {
                int[] a = new int[length(in)];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new NbtValue(type, a);
            }
            case 12: {
                long[] a = new long[length(in)];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new NbtValue(type, a);
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
