// Stand-in for Minecraft 1.20.1's MobRenderer: poses the model from the mob, then records the texture and the part angles.
package net.minecraft.client.renderer.entity;

import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;
    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; this.shadowRadius = shadowRadius; }

    @Override public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        Vec3 motion = entity.getDeltaMovement();
        // Limbs come from horizontal motion and tick count, and angles are not interpolated,
        // unlike Minecraft, which reads the walk animation and lerps by partial tick; light goes
        // unused.
        float limbAmount = (float) Math.min(1D, Math.sqrt(motion.x() * motion.x() + motion.z() * motion.z()));
        float limbSwing = entity.f_19797_ * limbAmount;
        float headYaw = wrapDegrees(entity.yHeadRot - entity.m_146908_());
        model.m_6973_(entity, limbSwing, limbAmount, entity.f_19797_ + partialTick, headYaw, entity.getXRot());
        buffers.record("texture " + m_5478_(entity));
        if (model instanceof HierarchicalModel<?> hierarchical) record(hierarchical.m_142109_(), buffers);
    }

    private static void record(ModelPart part, MultiBufferSource buffers) {
        for (Map.Entry<String, ModelPart> child : part.children().entrySet()) {
            ModelPart p = child.getValue();
            buffers.record(child.getKey() + " xRot " + angle(p.f_104203_) + " yRot " + angle(p.f_104204_) + (angle(p.f_104205_).equals("0.00") ? "" : " zRot " + angle(p.f_104205_)));
            record(p, buffers);
        }
    }
    private static String angle(float radians) { return String.format(Locale.ROOT, "%.2f", Math.round(radians * 100F) / 100F + 0F); }
    private static float wrapDegrees(float degrees) { float d = degrees % 360F; return d >= 180F ? d - 360F : d < -180F ? d + 360F : d; }
}
