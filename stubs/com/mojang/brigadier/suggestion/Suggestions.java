// Stand-in for Brigadier's Suggestions: the completion texts offered for one position.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    /**
     * Only the texts are kept; Brigadier keeps Suggestion objects with their ranges, and its
     * getList returns those.
     */
    private final List<String> list;

    Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    /** Stub only: the suggested texts, in the order they were added. */
    public List<String> getList() {
        return list;
    }
}
