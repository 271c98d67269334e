// Stands in for Minecraft's TextRenderer: 6 pixels a character, 9 high.
package net.minecraft;

public class class_327 {

    /** fontHeight */
    public final int field_2000 = 9;

    /** Stub-only constructor. */
    public class_327() {
    }

    /** getWidth */
    public int method_1727(String text) {
        return text == null ? 0 : 6 * text.codePointCount(0, text.length());
    }
}
