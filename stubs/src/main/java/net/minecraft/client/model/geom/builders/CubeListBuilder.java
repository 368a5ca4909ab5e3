// Stand-in for Minecraft 1.20.1's CubeListBuilder: collects a part's boxes with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<Box> boxes = new ArrayList<>();
    private int u, v;
    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) { boxes.add(new Box(u, v, x, y, z, width, height, depth)); return this; }
    public List<Box> boxes() { return List.copyOf(boxes); }

    /**
     * Unlike Minecraft's cube definitions, a box keeps no mirror flag or deformation.
     */
    public record Box(int u, int v, float x, float y, float z, float width, float height, float depth) { }
}
