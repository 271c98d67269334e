// Stand-in for Minecraft's GameVersion.
package net.minecraft;

public interface class_6489 {
    class_6595 method_37912();
}
