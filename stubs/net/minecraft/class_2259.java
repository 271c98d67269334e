// Stand-in for Minecraft's BlockArgumentParser: parses "minecraft:oak_stairs[facing=east,half=top]" against the registry.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2259 {
    public record class_7211(class_2680 comp_622) {
    }

    /**
     * allowNbt is ignored and no block entity data is read, unlike Minecraft's parser.
     */
    public static class_7211 method_41957(class_7225<class_2248> registry, String input, boolean allowNbt)
            throws CommandSyntaxException {
        int open = input.indexOf('[');
        String id = open < 0 ? input : input.substring(0, open);
        class_2248 block = registry.get(id);
        if (block == null) {
            throw new CommandSyntaxException("Unknown block type '" + id + "'");
        }
        class_2680 state = block.defaultState();
        if (open >= 0) {
            if (!input.endsWith("]")) {
                throw new CommandSyntaxException("Expected closing ] for block state properties");
            }
            String props = input.substring(open + 1, input.length() - 1);
            // A repeated property is applied again and the last value wins, whereas Minecraft's
            // parser rejects it.
            for (String pair : props.isEmpty() ? new String[0] : props.split(",")) {
                String[] kv = pair.split("=", 2);
                class_2769<?> property = block.property(kv[0].trim());
                if (property == null) {
                    throw new CommandSyntaxException("Block " + id + " does not have property '" + kv[0] + "'");
                }
                Object value = kv.length < 2 ? null : property.parse(kv[1].trim());
                if (value == null) {
                    throw new CommandSyntaxException("Block " + id + " does not accept '" + pair + "' for " + property.name());
                }
                state = state.with(property, value);
            }
        }
        return new class_7211(state);
    }
}
