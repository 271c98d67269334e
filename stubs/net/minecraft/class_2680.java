// Stand-in for Minecraft's BlockState: a block plus its property values, compared by value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block.id.equals("air");
    }

    public boolean method_45474() {
        return block.replaceable;
    }

    /** Only snow takes another layer in place, below eight layers, from a snow item. */
    public boolean method_26166(class_1750 ctx) {
        // Minecraft also lets replaceable blocks, slabs, candles, sea pickles and turtle eggs be
        // placed into.
        return block.id.equals("snow") && (int) values.get(class_2741.field_12536) < 8
                && ctx.stack.method_31574(block.method_8389());
    }

    public boolean method_26184(class_4538 world, class_2338 pos) {
        return block.canPlaceAt(this, world, pos);
    }

    public boolean method_26225() {
        return block.opaque;
    }

    public class_3620 method_26205(class_1922 world, class_2338 pos) {
        return block.mapColor;
    }

    public long method_26190(class_2338 pos) {
        // Minecraft's position hash goes on to square, mix and shift this value.
        return pos.method_10263() * 3129871L ^ pos.method_10260() * 116129781L ^ pos.method_10264();
    }

    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.name() + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }

    /** The same block with one property changed. */
    public class_2680 with(class_2769<?> property, Object value) {
        // Minecraft throws when the block lacks the property or value, and returns a shared state.
        Map<class_2769<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public Map<class_2769<?>, Object> values() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return "minecraft:" + block.id + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().name() + "=" + e.getKey().valueName(e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
