// Stand-in for Minecraft's NbtCompound: named tags kept in insertion order (type 10).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> tags = new LinkedHashMap<>();

    public class_2487() {
    }

    public class_2520 method_10566(String key, class_2520 value) {
        if (value == null) throw new NullPointerException("Null tag for key " + key);
        return tags.put(key, value);
    }

    public void method_10569(String key, int value) {
        tags.put(key, class_2497.method_23247(value));
    }

    /** Stub-only: puts a string tag (type 8). */
    public void putString(String key, String value) {
        tags.put(key, new NbtValue((byte) 8, value));
    }

    /** Stub-only: the string under key, or "" when absent or not a string. */
    public String getString(String key) {
        return tags.get(key) instanceof NbtValue v && v.getType() == 8 ? (String) v.getValue() : "";
    }

    /** The number held by a numeric tag (types 1 to 6), or null. */
    private Number number(String key) {
        class_2520 tag = tags.get(key);
        if (tag instanceof class_2497 i) return i.intValue();
        if (tag instanceof NbtValue v && v.getValue() instanceof Number n) return n;
        return null;
    }

    public int method_10550(String key) {
        Number n = number(key);
        return n == null ? 0 : n.intValue();
    }

    public short method_10568(String key) {
        Number n = number(key);
        return n == null ? 0 : n.shortValue();
    }

    public byte[] method_10547(String key) {
        return tags.get(key) instanceof NbtValue v && v.getType() == 7 ? (byte[]) v.getValue() : new byte[0];
    }

    public class_2487 method_10562(String key) {
        return tags.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        // An empty stored list comes back as a new list here; the game returns the stored one.
        if (tags.get(key) instanceof class_2499 list && !list.isEmpty() && list.getElementType() == type) {
            return list;
        }
        return new class_2499();
    }

    /** True when key holds a tag of that type; type 99 accepts any numeric tag (1 to 6). */
    public boolean method_10573(String key, int type) {
        class_2520 tag = tags.get(key);
        if (tag == null) return false;
        byte t = tag.getType();
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    public Set<String> method_10541() {
        return tags.keySet();
    }

    public boolean method_33133() {
        return tags.isEmpty();
    }

    @Override
    public byte getType() {
        return 10;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : tags.entrySet()) {
            out.writeByte(e.getValue().getType());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }
}
