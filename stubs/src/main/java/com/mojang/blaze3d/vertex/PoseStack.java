// Stand-in for Minecraft 1.20.1's PoseStack: a stack of joml pose matrices with real translate/scale/rotate maths.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();
    public PoseStack() { poses.add(new Pose(new Matrix4f())); }
    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(last().pose()))); }
    public void m_85849_() { poses.removeLast(); }
    public void m_85837_(double x, double y, double z) { last().pose().translate((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) { last().pose().scale(x, y, z); }
    public void m_252781_(Quaternionf rotation) { last().pose().rotate(rotation); }
    public Pose last() { return poses.getLast(); }
    public boolean clear() { return poses.size() == 1; }

    /**
     * Pose holds only the position matrix; Minecraft's Pose also carries a normal matrix that
     * push, scale and rotate keep up to date.
     */
    public record Pose(Matrix4f pose) { }
}
