// Stand-in for Minecraft 1.20.1's NonNullList: a fixed-size list whose clear() resets to the default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;
    private final E fill;
    private NonNullList(int size, E fill) { items = new Object[size]; Arrays.fill(items, fill); this.fill = fill; }
    /**
     * A null fill is accepted here; Minecraft rejects it with a NullPointerException.
     */
    public static <E> NonNullList<E> m_122780_(int size, E fill) { return new NonNullList<>(size, fill); }
    @SuppressWarnings("unchecked") @Override public E get(int i) { return (E) items[i]; }
    @Override public E set(int i, E e) { E old = get(i); items[i] = java.util.Objects.requireNonNull(e); return old; }
    @Override public int size() { return items.length; }
    @Override public void clear() { Arrays.fill(items, fill); }
}
