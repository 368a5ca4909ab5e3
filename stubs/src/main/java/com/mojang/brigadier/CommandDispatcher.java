// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.concurrent.CompletableFuture;

/** Tokens are separated by single spaces (no leading '/'); literal children are tried before argument children. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) { CommandNode<S> node = command.build(); root.addChild(node); return root.getChild(node.getName()); }
    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getError() != null) throw parse.getError();
        String input = parse.getContext().getInput();
        if (parse.getNode().getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        return parse.getNode().getCommand().run(parse.getContext());
    }

    public ParseResults<S> parse(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source, input);
        CommandNode<S> node = root, parent = root;
        int pos = 0, lastStart = 0;
        while (pos < input.length()) {
            int start = node == root ? pos : pos + 1, end = start, errors = 0;
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            if (start < input.length() && input.charAt(start) != ' ') {
                int space = input.indexOf(' ', start);
                String token = input.substring(start, space < 0 ? input.length() : space);
                for (CommandNode<S> child : node.getChildren())
                    if (child.getType() == null && child.getName().equals(token)) { next = child; end = start + token.length(); break; }
                // The first argument child that parses wins here, whereas brigadier parses every
                // candidate node and keeps the best-ranked result.
                for (CommandNode<S> child : node.getChildren()) {
                    if (next != null || child.getType() == null) continue;
                    StringReader reader = new StringReader(input, start);
                    try {
                        Object value = child.getType().parse(reader);
                        if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data", reader.getCursor());
                        context.putArgument(child.getName(), value);
                        next = child; end = reader.getCursor();
                    } catch (CommandSyntaxException e) { error = e; errors++; }
                }
            }
            if (next == null) {
                if (errors != 1) error = new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command", input, start);
                return new ParseResults<>(context, node, error, node, start);
            }
            parent = node; lastStart = start; node = next; pos = end;
        }
        return new ParseResults<>(context, node, null, parent, lastStart);
    }

    /** For the last, partly typed token: matching literal children plus argument children's providers. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.getContext().getInput();
        int start = parse.suggestStart();
        String typed = input.substring(start).toLowerCase(Locale.ROOT);
        Set<String> texts = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (CommandNode<S> child : parse.suggestFrom().getChildren()) {
            if (child.getType() == null && child.getName().toLowerCase(Locale.ROOT).startsWith(typed)) texts.add(child.getName());
            if (child.getSuggestions() != null) try {
                child.getSuggestions().getSuggestions(parse.getContext(), new SuggestionsBuilder(input, start)).join().getList().forEach(s -> texts.add(s.getText()));
            } catch (CommandSyntaxException ignored) { }
        }
        return CompletableFuture.completedFuture(new Suggestions(start, texts.stream().map(text -> new Suggestion(start, text)).toList()));
    }

    /**
     * Brigadier's CommandDispatcher has no such method; this one parses and completes in one call
     * and returns only the suggestion texts.
     */
    public List<String> suggest(String partial, S source) {
        return getCompletionSuggestions(parse(partial, source)).join().getList().stream().map(Suggestion::getText).toList();
    }
}
