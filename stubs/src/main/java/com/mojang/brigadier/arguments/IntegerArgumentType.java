// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor(), value;
        String number = reader.readWhile(c -> c >= '0' && c <= '9' || c == '-' || c == '.');
        if (number.isEmpty()) throw reader.error("Expected integer", start);
        try { value = Integer.parseInt(number); } catch (NumberFormatException e) { throw reader.error("Invalid integer '" + number + "'", start); }
        if (value < min) throw reader.error("Integer must not be less than " + min + ", found " + value, start);
        if (value > max) throw reader.error("Integer must not be more than " + max + ", found " + value, start);
        return value;
    }
}
