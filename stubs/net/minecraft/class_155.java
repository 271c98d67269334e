// Stand-in for Minecraft's SharedConstants: the game version, 1.20.1.
package net.minecraft;

public class class_155 {
    public static class_6489 method_16673() {
        return () -> new class_6595(3465);
    }
}
