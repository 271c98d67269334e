// Stands in for Minecraft's Random: a seedable random source.
package net.minecraft;

public interface class_5819 {

    /** create */
    static class_5819 method_43047() {
        return new Backed(new java.util.Random());
    }

    /** setSeed */
    void method_43052(long seed);

    /** A random backed by java.util.Random. */
    final class Backed implements class_5819 {
        private final java.util.Random random;

        Backed(java.util.Random random) {
            this.random = random;
        }

        @Override
        public void method_43052(long seed) {
            random.setSeed(seed);
        }
    }
}
