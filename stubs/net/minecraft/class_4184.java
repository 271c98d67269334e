// Stands in for Minecraft's Camera: a position.
package net.minecraft;

public class class_4184 {

    private final class_243 pos;

    /** Stub-only constructor. */
    public class_4184(class_243 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_243 method_19326() {
        return pos;
    }
}
