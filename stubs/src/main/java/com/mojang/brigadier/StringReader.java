// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.IntPredicate;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string, int cursor) { this.string = string; this.cursor = cursor; }
    public int getCursor() { return cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public String readWhile(IntPredicate allowed) { int start = cursor; while (canRead() && allowed.test(peek())) cursor++; return string.substring(start, cursor); }
    /**
     * Also accepts ':', unlike brigadier, whose unquoted strings take only ASCII letters, digits
     * and _-.+
     */
    public String readUnquotedString() { return readWhile(c -> c < 128 && Character.isLetterOrDigit(c) || "_-.+:".indexOf(c) >= 0); }
    public CommandSyntaxException error(String message, int at) { return new CommandSyntaxException(message, string, at); }
}
