// Stand-in for Minecraft's Block: its properties, default state, placement state and a few physical traits.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 implements class_1935 {
    /** Registry path, set when registered. */
    String id = "";
    final boolean opaque;
    final boolean replaceable;
    final class_3620 mapColor;
    final List<class_2769<?>> properties;
    private final class_2680 defaultState;
    class_1792 item;

    public class_2248(int mapColor, boolean opaque, boolean replaceable, class_2769<?>... properties) {
        this.mapColor = new class_3620(mapColor);
        this.opaque = opaque;
        this.replaceable = replaceable;
        this.properties = List.of(properties);
        Map<class_2769<?>, Object> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) {
            values.put(p, p.values().get(0));
        }
        defaultState = new class_2680(this, values);
    }

    public class_2680 defaultState() {
        return defaultState;
    }

    public class_2769<?> property(String name) {
        return properties.stream().filter(p -> p.name().equals(name)).findFirst().orElse(null);
    }

    /** The default state facing the player; snow placed on snow adds a layer. */
    public class_2680 method_9605(class_1750 ctx) {
        // Minecraft's base block returns just its default state here, whereas this stub also
        // stacks layers and faces blocks opposite the player.
        class_2680 there = ctx.world.method_8320(ctx.method_8037());
        if (there.method_26204() == this && properties.contains(class_2741.field_12536)) {
            return there.with(class_2741.field_12536, there.method_11654(class_2741.field_12536) + 1);
        }
        if (properties.contains(class_2741.field_12481)) {
            return defaultState.with(class_2741.field_12481, ctx.player.method_5735().method_10153());
        }
        return defaultState;
    }

    boolean canPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    public class_1792 method_8389() {
        return item;
    }

    /** A torch: standing on the block below it, or, as a wall torch, on the block behind it. */
    static class Torch extends class_2248 {
        private final boolean wall;

        Torch(boolean wall) {
            super(0, false, false, wall ? new class_2769<?>[] {class_2741.field_12481} : new class_2769<?>[0]);
            this.wall = wall;
        }

        @Override
        public class_2680 method_9605(class_1750 ctx) {
            if (!wall) {
                return defaultState();
            }
            for (class_2350 d : ctx.method_7718()) {
                if (d.method_10166() != class_2350.class_2351.field_11052) {
                    class_2680 state = defaultState().with(class_2741.field_12481, d.method_10153());
                    if (state.method_26184(ctx.world, ctx.method_8037())) {
                        return state;
                    }
                }
            }
            return null;
        }

        @Override
        boolean canPlaceAt(class_2680 state, class_4538 world, class_2338 pos) {
            class_2350 back = wall ? state.method_11654(class_2741.field_12481).method_10153() : class_2350.field_11033;
            return world.method_8320(pos.method_10093(back)).method_26225();
        }
    }

    /** The chest: a block entity provider drawn by a built-in model. */
    static class Chest extends class_2248 implements class_2343 {
        Chest() {
            // Only the facing property is given, whereas Minecraft's chest also has chest type and
            // waterlogged properties.
            super(0x8F7748, false, false, class_2741.field_12481);
        }
    }
}
