// Stand-in for Minecraft's ItemStack: an item and a count; an emptied stack counts as air.
package net.minecraft;

public final class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public static class_1799 empty() {
        return new class_1799(class_7923.item("air"), 0);
    }

    public class_1792 item() {
        return count > 0 ? item : class_7923.item("air");
    }

    public int method_7947() {
        return Math.max(count, 0);
    }

    public boolean method_31574(class_1792 other) {
        return item() == other;
    }

    public void decrement() {
        count--;
    }
}
