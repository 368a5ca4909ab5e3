// Stand-in for Minecraft 1.20.1's Path: just the end point and how close counts as arrived.
package net.minecraft.world.level.pathfinder;

import net.minecraft.world.phys.Vec3;

public class Path {
    private final Vec3 target;
    private final int accuracy;
    public Path(Vec3 target, int accuracy) { this.target = target; this.accuracy = accuracy; }
    public Vec3 getTarget() { return target; }
    public int getAccuracy() { return accuracy; }
    @Override public String toString() { return "Path to " + target + " within " + accuracy; }
}
