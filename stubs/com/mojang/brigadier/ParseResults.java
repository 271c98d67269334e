// Stand-in for Brigadier's ParseResults: how far parse() got, what it read and what went wrong.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * This stub keeps one error; Brigadier's ParseResults keeps a map of exceptions per node.
 */
public class ParseResults<S> {
    final String input;
    /** The source and every argument parsed. */
    final CommandContext<S> context;
    /** The last node matched; its command runs on execute. */
    final CommandNode<S> node;
    /** Why the input cannot be executed, or null. */
    final CommandSyntaxException error;
    /** The last node followed by a space, the start of the word after it, and the arguments before it. */
    final CommandNode<S> suggestNode;
    final int suggestStart;
    final CommandContext<S> suggestContext;

    ParseResults(String input, CommandContext<S> context, CommandNode<S> node, CommandSyntaxException error,
                 CommandNode<S> suggestNode, int suggestStart, CommandContext<S> suggestContext) {
        this.input = input;
        this.context = context;
        this.node = node;
        this.error = error;
        this.suggestNode = suggestNode;
        this.suggestStart = suggestStart;
        this.suggestContext = suggestContext;
    }
}
