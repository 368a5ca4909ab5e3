// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier.suggestion;

/** Replaces the input from getStart() to its end with getText(). */
public record Suggestion(int getStart, String getText) {
    public String apply(String input) { return input.substring(0, getStart) + getText; }
}
