// Stands in for Minecraft's BufferBuilder: counts the quads put between begin and end.
package net.minecraft;

public class class_287 implements class_4588 {

    private int quads;

    public class_287(int initialCapacity) {
    }

    /** begin */
    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        quads = 0;
    }

    /** end */
    public class_7433 method_1326() {
        return new class_7433(quads);
    }

    @Override
    public void acceptQuad(class_4587.class_4665 entry, class_777 quad, float r, float g, float b,
                           int light, int overlay) {
        // Only counts the quad; this stub keeps no vertex data.
        quads++;
    }

    /** BuiltBuffer. */
    public static class class_7433 {
        final int quads;

        class_7433(int quads) {
            this.quads = quads;
        }

        /** isEmpty */
        public boolean method_43584() {
            return quads == 0;
        }

        /** release */
        public void method_43585() {
        }
    }
}
