// Stand-in for Minecraft's Registries: the blocks and items of the stand-in game.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_7923 {
    /** A registry by id, with the id of each entry; unknown entries answer the default id. */
    public static final class Simple<T> implements class_7922<T>, class_7225.class_7226<T> {
        private final Map<String, T> byId = new HashMap<>();
        private final Map<Object, String> ids = new IdentityHashMap<>();

        void add(String id, T value) {
            byId.put(id, value);
            ids.put(value, id);
        }

        @Override
        public class_2960 method_10221(Object value) {
            return new class_2960(ids.getOrDefault(value, "air"));
        }

        @Override
        public class_7225.class_7226<T> method_46771() {
            return this;
        }

        @Override
        public T get(String id) {
            // Looks up an id given as a plain string, with or without the "minecraft:" prefix, and
            // gives the entry itself or null when none matches, unlike Minecraft's lookup, which
            // takes a registry key and returns an Optional.
            return byId.get(id.startsWith("minecraft:") ? id.substring(10) : id);
        }
    }

    private static final Simple<class_2248> BLOCKS = new Simple<>();
    private static final Simple<class_1792> ITEMS = new Simple<>();
    public static final class_7922<class_2248> field_41175 = BLOCKS;
    public static final class_7922<class_1792> field_41178 = ITEMS;

    public static class_2248 block(String id) {
        return BLOCKS.get(id);
    }

    public static class_1792 item(String id) {
        return ITEMS.get(id);
    }

    static {
        class_1792 air = new class_1792();
        ITEMS.add("air", air);
        register("air", new class_2248(0, false, true), air);
        register("water", new class_2248(0x4040FF, false, true), air);
        register("stone", new class_2248(0x707070, true, false), null);
        register("dirt", new class_2248(0x976D4D, true, false), null);
        register("oak_planks", new class_2248(0x8F7748, true, false), null);
        register("glass", new class_2248(0xFFFFFF, false, false), null);
        register("grass", new class_2248(0x7FB238, false, true), null);
        register("oak_stairs", new class_2248(0x8F7748, false, false, class_2741.field_12481, class_2741.field_12518), null);
        register("oak_slab", new class_2248(0x8F7748, false, false, class_2741.field_12485), null);
        register("oak_door", new class_2323(0x8F7748, false, false, class_2741.field_12481, class_2741.field_12533), null);
        register("red_bed", new class_2248(0x993333, false, false, class_2741.field_12481, class_2741.field_12483), null);
        register("snow", new class_2248(0xFFFFFF, false, false, class_2741.field_12536), null);
        register("chest", new class_2248.Chest(), null);
        register("crafting_table", new class_2304(0x8F7748, true, false), null);
        class_2248 torch = new class_2248.Torch(false);
        class_2248 wallTorch = new class_2248.Torch(true);
        class_1792 torchItem = new class_1827(torch, wallTorch, class_2350.field_11033);
        register("torch", torch, torchItem);
        register("wall_torch", wallTorch, torchItem);
        ITEMS.add("torch", torchItem);
    }

    /** Registers a block with the given item, or with a block item of its own id when none is given. */
    private static void register(String id, class_2248 block, class_1792 item) {
        block.id = id;
        block.item = item != null ? item : new class_1747(block);
        BLOCKS.add(id, block);
        if (item == null) {
            ITEMS.add(id, block.item);
        }
    }
}
