package dev.rian.buildarea;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

/**
 * A block coordinate that is either absolute ({@code 96}) or relative to the player
 * ({@code ~}, {@code ~6}, {@code ~-3}), like vanilla's {@code /tp} coordinates.
 */
public final class RelativeIntArgument implements ArgumentType<RelativeIntArgument.Value> {

    private static final List<String> EXAMPLES = List.of("12", "~", "~-3");

    /** One coordinate exactly as typed, not yet anchored to the player. */
    public record Value(int offset, boolean relative) {
        public int resolve(int playerCoord) {
            // Absolute values ignore the player: "~-3" at 100 gives 97, "12" gives 12.
            return relative ? playerCoord + offset : offset;
        }
    }

    public static RelativeIntArgument relInt() {
        return new RelativeIntArgument();
    }

    /** Resolves the typed coordinate against the player's own position. */
    public static int resolve(CommandContext<FabricClientCommandSource> ctx, String name, int playerCoord) {
        return ctx.getArgument(name, Value.class).resolve(playerCoord);
    }

    @Override
    public Value parse(StringReader reader) throws CommandSyntaxException {
        // A leading tilde marks a relative coordinate.
        if (reader.canRead() && reader.peek() == '~') {
            reader.skip();
            // A bare "~" followed by a space or the end of input means offset 0.
            boolean hasOffset = reader.canRead() && reader.peek() != ' ';
            return new Value(hasOffset ? reader.readInt() : 0, true);
        }
        // Without a tilde the number is absolute, and readInt throws the usual syntax error on bad
        // input.
        return new Value(reader.readInt(), false);
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> ctx, SuggestionsBuilder builder) {
        // Offer the tilde while nothing has been typed yet.
        if (builder.getRemaining().isEmpty()) {
            builder.suggest("~");
        }
        return builder.buildFuture();
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}
