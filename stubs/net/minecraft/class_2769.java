// Stand-in for Minecraft's Property: a named block-state property with its allowed values, the default first.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String name() {
        return name;
    }

    public List<T> values() {
        return values;
    }

    /** The value as written in a state string: "east", "top", "3". */
    public String valueName(Object value) {
        return value.toString().toLowerCase();
    }

    /** The value written as {@code text}, or null when this property has no such value. */
    public T parse(String text) {
        for (T v : values) {
            if (valueName(v).equals(text)) {
                return v;
            }
        }
        // The game's parse gives an empty Optional here instead of null.
        return null;
    }
}
