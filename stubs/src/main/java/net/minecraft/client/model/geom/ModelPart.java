// Stand-in for Minecraft 1.20.1's ModelPart: a baked part with its boxes, pose angles and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

public final class ModelPart {
    public float x, y, z, f_104203_, f_104204_, f_104205_;
    /**
     * Holds unbaked builder boxes, where Minecraft stores baked cubes.
     */
    private final List<CubeListBuilder.Box> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;
    /**
     * Minecraft's constructor takes no pose; its baker sets one afterwards.
     */
    public ModelPart(List<CubeListBuilder.Box> cubes, Map<String, ModelPart> children, PartPose pose) { this.cubes = cubes; this.children = children; initialPose = pose; loadPose(pose); }
    public void loadPose(PartPose p) { x = p.x(); y = p.y(); z = p.z(); f_104203_ = p.xRot(); f_104204_ = p.yRot(); f_104205_ = p.zRot(); }
    public void m_233569_() { loadPose(initialPose); }
    public ModelPart m_171324_(String name) { ModelPart child = children.get(name); if (child == null) throw new NoSuchElementException("Can't find part " + name); return child; }
    public Stream<ModelPart> m_171331_() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_)); }
    public Map<String, ModelPart> children() { return children; }
    public List<CubeListBuilder.Box> cubes() { return cubes; }
}
