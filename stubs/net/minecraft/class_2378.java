// Stand-in for Minecraft's Registry.
package net.minecraft;

public interface class_2378<T> {
    class_2960 method_10221(Object value);

    class_7225.class_7226<T> method_46771();
}
