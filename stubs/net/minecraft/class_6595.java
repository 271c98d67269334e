// Stand-in for Minecraft's SaveVersion.
package net.minecraft;

public class class_6595 {
    /**
     * Holds only the data version number; Minecraft's also keeps a series.
     */
    private final int id;

    public class_6595(int id) {
        this.id = id;
    }

    public int method_38494() {
        return id;
    }
}
