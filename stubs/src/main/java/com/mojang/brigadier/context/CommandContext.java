// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source, String input) { this.source = source; this.input = input; }
    public S getSource() { return source; }
    public String getInput() { return input; }
    /**
     * Brigadier's CommandContext has no putArgument; there the arguments are set through a builder
     * while parsing.
     */
    public void putArgument(String name, Object value) { arguments.put(name, value); }
    public <V> V getArgument(String name, Class<V> type) {
        if (!type.isInstance(arguments.get(name))) throw new IllegalArgumentException("No " + type.getSimpleName() + " argument '" + name + "' on this command");
        return type.cast(arguments.get(name));
    }
}
