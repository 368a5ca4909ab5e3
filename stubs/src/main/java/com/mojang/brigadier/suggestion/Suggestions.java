// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Holds a start index, where brigadier's Suggestions holds a StringRange.
 */
public record Suggestions(int getStart, List<Suggestion> getList) {
    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(0, List.of())); }
    public boolean isEmpty() { return getList.isEmpty(); }
}
