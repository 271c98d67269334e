// Stands in for Minecraft's VertexFormat (and its DrawMode).
package net.minecraft;

public class class_293 {

    private final String name;

    class_293(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** DrawMode. */
    public enum class_5596 {
        /** QUADS */
        field_27382
    }
}
