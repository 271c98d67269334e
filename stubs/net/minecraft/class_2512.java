// Stand-in for Minecraft's NbtHelper: block states to and from {Name: "minecraft:id", Properties: {key: "value"}}.
package net.minecraft;

import java.util.Map;

public class class_2512 {
    /** An unknown name reads as air; unknown properties and values are ignored. */
    public static class_2680 method_10681(class_7871<class_2248> blocks, class_2487 tag) {
        class_2248 block = blocks.get(tag.getString("Name"));
        if (block == null) {
            return class_7923.block("air").defaultState();
        }
        class_2680 state = block.defaultState();
        class_2487 props = tag.method_10562("Properties");
        for (String key : props.method_10541()) {
            class_2769<?> property = block.property(key);
            Object value = property == null ? null : property.parse(props.getString(key));
            if (value != null) {
                state = state.with(property, value);
            }
        }
        return state;
    }

    public static class_2487 method_10686(class_2680 state) {
        class_2487 tag = new class_2487();
        // Always writes the minecraft namespace; Minecraft writes the block's registry id, whose
        // namespace may differ.
        tag.putString("Name", "minecraft:" + state.method_26204().id);
        if (!state.values().isEmpty()) {
            class_2487 props = new class_2487();
            for (Map.Entry<class_2769<?>, Object> e : state.values().entrySet()) {
                props.putString(e.getKey().name(), e.getKey().valueName(e.getValue()));
            }
            tag.method_10566("Properties", props);
        }
        return tag;
    }
}
