// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier.exceptions;

/** getRawMessage(): bare text ("Expected integer"); getContext(): the line as the game echoes it ("...hop batch 0<--[HERE]"), or null. */
public class CommandSyntaxException extends Exception {
    private final String message, input;
    private final int cursor;

    public CommandSyntaxException(String message) { this(message, null, -1); }
    public CommandSyntaxException(String message, String input, int cursor) { super(message, null, false, false); this.message = message; this.input = input; this.cursor = cursor; }
    public String getRawMessage() { return message; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }
    public String getContext() { return input == null || cursor < 0 ? null : (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10)) + "<--[HERE]"; }
    @Override public String getMessage() { return input == null || cursor < 0 ? message : message + " at position " + cursor + ": " + getContext(); }
}
