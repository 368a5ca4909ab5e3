// Stand-in for Minecraft 1.20.1's ItemRenderer: records the item and where the pose matrix puts it into the buffer source.
package net.minecraft.client.renderer.entity;

import java.util.Locale;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /**
     * Light, overlay, level and seed go unused, while Minecraft's method uses them to draw the
     * item model.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        Matrix4f m = pose.last().pose();
        Vector3f at = m.getTranslation(new Vector3f());
        float yaw = (float) Math.toDegrees(Math.atan2(m.m20(), m.m00()));
        yaw = Math.round((yaw % 360F + 360F) % 360F * 10F) / 10F % 360F;
        float scale = new Vector3f(m.m00(), m.m01(), m.m02()).length();
        buffers.record(String.format(Locale.ROOT, "item %s at (%.2f, %.2f, %.2f) yaw %.1f scale %.2f", stack, at.x, at.y, at.z, yaw, scale));
    }
}
