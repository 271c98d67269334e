// Stand-in for Minecraft's RegistryEntryLookup: finds an entry by its id.
package net.minecraft;

public interface class_7871<T> {
    /** The entry called {@code id} ("stone" or "minecraft:stone"), or null. */
    T get(String id);
}
