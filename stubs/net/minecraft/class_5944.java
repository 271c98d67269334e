// Stands in for Minecraft's ShaderProgram: a named shader.
package net.minecraft;

public class class_5944 {

    private final String name;

    class_5944(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
