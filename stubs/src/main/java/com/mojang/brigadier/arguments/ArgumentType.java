// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** parse reads from the reader's cursor and leaves it just after the argument. */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
