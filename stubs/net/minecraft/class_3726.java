// Stand-in for Minecraft's ShapeContext: which entity a shape test is for.
package net.minecraft;

public interface class_3726 {
    class_1297 entity();

    static class_3726 method_16195(class_1297 entity) {
        return () -> entity;
    }
}
