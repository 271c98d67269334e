// Stand-in for Brigadier's SuggestionsBuilder: collects suggestions for the text typed from a start position.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<String> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    /** The text typed from the start position to the end. */
    public String getRemaining() {
        return input.substring(start);
    }

    /** Adds one suggestion; a text already offered is not added twice. */
    public SuggestionsBuilder suggest(String text) {
        // Unlike Brigadier, a text equal to the typed remainder is still added here.
        if (!result.contains(text)) {
            result.add(text);
        }
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(result));
    }
}
