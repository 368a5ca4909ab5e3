// Stand-in for Minecraft 1.20.1's PathNavigation: no pathfinding, the mob walks straight at the path's end and halts there.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }
    public Path m_6570_(Entity target, int accuracy) { return target == null ? null : new Path(target.m_20182_(), accuracy); }
    public boolean m_26536_(Path path, double speedModifier) { this.path = path; this.speedModifier = speedModifier; return path != null; }
    public boolean moveTo(Entity target, double speedModifier) { return m_26536_(m_6570_(target, 1), speedModifier); }
    /**
     * Stopping also zeroes the mob's motion when a path was set; Minecraft's stop only clears the
     * path.
     */
    public void m_26573_() { if (path != null) mob.setDeltaMovement(Vec3.f_82478_); path = null; }
    public boolean isDone() { return path == null; }
    public Path getPath() { return path; }
    public void tick() {
        if (path == null) return;
        if (!reached()) mob.moveTowards(path.getTarget(), speedModifier * mob.getAttributeValue(Attributes.f_22279_));
        if (reached()) m_26573_();
    }
    private boolean reached() { double reach = Math.max(1, path.getAccuracy()); return mob.distanceToSqr(path.getTarget()) <= reach * reach; }
}
