// Stand-in for brigadier: a small working dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * suggestFrom, suggestStart and getError are stub-only; brigadier's ParseResults instead holds a
 * reader and a map of exceptions.
 */
public record ParseResults<S>(CommandContext<S> getContext, CommandNode<S> getNode, CommandSyntaxException getError, CommandNode<S> suggestFrom, int suggestStart) { }
