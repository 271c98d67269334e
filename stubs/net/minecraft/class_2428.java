// Stand-in for Minecraft's NoteBlock.
package net.minecraft;

/**
 * Adds nothing to the base block, whereas Minecraft's note block plays a note.
 */
public class class_2428 extends class_2248 {
    public class_2428(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        super(mapColor, opaque, replaceable, properties);
    }
}
