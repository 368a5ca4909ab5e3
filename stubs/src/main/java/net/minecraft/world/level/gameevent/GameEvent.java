// Stand-in for Minecraft 1.20.1's GameEvent.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent f_157793_ = new GameEvent("minecraft:block_close");
    public static final GameEvent f_157796_ = new GameEvent("minecraft:block_open");
    @Override public String toString() { return name; }
}
