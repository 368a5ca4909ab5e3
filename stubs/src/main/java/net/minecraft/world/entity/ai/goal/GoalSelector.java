// Stand-in for Minecraft 1.20.1's GoalSelector: prioritised goals sharing flags, run every tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    /** Lower numbers take precedence; equal priorities keep the order they were added in. */
    public void m_25352_(int priority, Goal goal) { goals.add(new Entry(priority, goal)); goals.sort(Comparator.comparingInt(Entry::priority)); }

    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.m_8045_()) stop(e);
        for (Entry e : goals) {
            if (e.running || !flagsFree(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag flag : e.goal.getFlags()) { Entry holder = locks.get(flag); if (holder != null) stop(holder); locks.put(flag, e); }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }
    /** Each flag is free, or held by a running goal with a larger priority number (which would be stopped). */
    private boolean flagsFree(Entry e) {
        for (Goal.Flag flag : e.goal.getFlags()) { Entry holder = locks.get(flag); if (holder != null && holder.priority <= e.priority) return false; }
        return true;
    }
    private void stop(Entry e) {
        e.running = false;
        locks.values().removeIf(holder -> holder == e);
        e.goal.m_8041_();
    }

    private static final class Entry {
        final int priority; final Goal goal; boolean running;
        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
        int priority() { return priority; }
    }
}
