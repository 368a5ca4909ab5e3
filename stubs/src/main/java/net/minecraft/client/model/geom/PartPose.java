// Stand-in for Minecraft 1.20.1's PartPose: a part's pivot offset and rotation.
package net.minecraft.client.model.geom;

public record PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
    public static final PartPose f_171404_ = new PartPose(0F, 0F, 0F, 0F, 0F, 0F);
    public static PartPose m_171419_(float x, float y, float z) { return new PartPose(x, y, z, 0F, 0F, 0F); }
}
