// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses and runs input, offers Tab completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    /** The nameless root; its children are the registered commands. */
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null);

    public CommandDispatcher() {
    }

    /** Adds a command to the tree, replacing an earlier one of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        // Removes a same-named command first, so registering again replaces it; Brigadier instead
        // merges the new node's command and children into the existing node.
        root.getChildren().removeIf(child -> child.getName().equals(node.getName()));
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = parse(input, source);
        if (parse.error != null) {
            throw parse.error;
        }
        return parse.node.getCommand().run(parse.context);
    }

    /**
     * Walks the input word by word (single spaces between words): a literal child equal to the
     * word wins, else the argument children are tried in the order they were added.
     */
    public ParseResults<S> parse(String input, S source) {
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        CommandNode<S> suggestNode = root;
        int suggestStart = 0;
        Map<String, Object> suggestArguments = new LinkedHashMap<>();
        CommandSyntaxException error = null;
        int cursor = 0;
        while (true) {
            int end = input.indexOf(' ', cursor);
            if (end < 0) {
                end = input.length();
            }
            String word = input.substring(cursor, end);
            if (cursor >= input.length()) {
                error = unknown(input); // nothing after the last space
                break;
            }
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode && child.getName().equals(word)) {
                    next = child;
                    break;
                }
            }
            CommandSyntaxException argumentError = null;
            if (next == null) {
                // The first argument child that parses is kept, with no backtracking. Brigadier
                // instead tries each relevant child and prefers a parse that reads all the input
                // without errors.
                for (CommandNode<S> child : node.getChildren()) {
                    if (!(child instanceof ArgumentCommandNode<S, ?> argument)) {
                        continue;
                    }
                    StringReader reader = new StringReader(input);
                    reader.setCursor(cursor);
                    try {
                        Object value = argument.getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') {
                            throw new CommandSyntaxException("Invalid value for " + argument.getName() + ": " + word);
                        }
                        arguments.put(argument.getName(), value);
                        end = reader.getCursor();
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        if (argumentError == null) {
                            argumentError = e;
                        }
                    }
                }
            }
            if (next == null) {
                if (argumentError != null) {
                    error = argumentError;
                } else if (node.getChildren().isEmpty()) {
                    error = new CommandSyntaxException("Unexpected trailing data: " + input.substring(cursor));
                } else {
                    error = unknown(input);
                }
                break;
            }
            node = next;
            cursor = end;
            if (cursor >= input.length()) {
                break;
            }
            cursor++; // the single space after the node
            suggestNode = node;
            suggestStart = cursor;
            suggestArguments = new LinkedHashMap<>(arguments);
        }
        if (error == null && node.getCommand() == null) {
            error = unknown(input);
        }
        return new ParseResults<>(input, new CommandContext<>(source, arguments), node, error,
                suggestNode, suggestStart, new CommandContext<>(source, suggestArguments));
    }

    /**
     * Offers, for the word after the last node followed by a space, that node's children: literal
     * names starting with what was typed, and the suggestions of each argument child.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        SuggestionsBuilder all = new SuggestionsBuilder(parse.input, parse.suggestStart);
        String typed = all.getRemaining().toLowerCase();
        for (CommandNode<S> child : parse.suggestNode.getChildren()) {
            if (child instanceof LiteralCommandNode) {
                if (child.getName().toLowerCase().startsWith(typed)) {
                    all.suggest(child.getName());
                }
                continue;
            }
            ArgumentCommandNode<S, ?> argument = (ArgumentCommandNode<S, ?>) child;
            SuggestionsBuilder builder = new SuggestionsBuilder(parse.input, parse.suggestStart);
            try {
                Suggestions found = argument.getSuggestionProvider() != null
                        ? argument.getSuggestionProvider().getSuggestions(parse.suggestContext, builder).join()
                        : argument.getType().listSuggestions(parse.suggestContext, builder).join();
                for (String text : found.getList()) {
                    all.suggest(text);
                }
            } catch (CommandSyntaxException e) {
                // An argument that cannot suggest offers nothing.
            }
        }
        return all.buildFuture();
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
