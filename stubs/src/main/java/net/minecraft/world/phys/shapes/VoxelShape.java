// Stand-in for Minecraft 1.20.1's VoxelShape: a union of boxes in block-local coordinates.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final List<AABB> boxes;
    VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }
    /**
     * Returns itself; the real optimize rebuilds the shape with merged boxes.
     */
    public VoxelShape m_83296_() { return this; }
    public boolean isEmpty() { return boxes.isEmpty(); }
    public List<AABB> toAabbs() { return boxes; }
    public double max(int axis) { return boxes.stream().mapToDouble(b -> axis == 1 ? b.f_82292_ : axis == 0 ? b.f_82291_ : b.f_82293_).max().orElse(Double.NEGATIVE_INFINITY); }
    @Override public boolean equals(Object o) { return o instanceof VoxelShape v && v.boxes.toString().equals(boxes.toString()); }
    @Override public int hashCode() { return boxes.toString().hashCode(); }
    @Override public String toString() { return boxes.toString(); }
}
