/*
 * Draws the item held by a display block entity on top of its furniture block. The item is centred
 * over the block at the block's displayHeight, turned to match the block's facing, and shrunk to
 * 0.65 scale.
 */
package dev.brabezo.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.brabezo.DisplayFurnitureBlock;
import dev.brabezo.WorkshopDisplayEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

final class WorkshopDisplayRenderer implements BlockEntityRenderer<WorkshopDisplayEntity> {
    private final ItemRenderer renderer;

    WorkshopDisplayRenderer(BlockEntityRendererProvider.Context context) {
        this.renderer = context.m_234447_();
    }

    @Override
    public void m_6922_(WorkshopDisplayEntity entity, float delta, PoseStack pose,
                        MultiBufferSource buffers, int light, int overlay) {
        // Pushed here and popped at the end, so the translate, rotate and scale affect only this
        // item.
        pose.m_85836_();
        // Requires the block entity's block to be a DisplayFurnitureBlock; any other block makes
        // this cast throw.
        pose.m_85837_(0.5, ((DisplayFurnitureBlock) entity.m_58900_().m_60734_()).displayHeight, 0.5);
        pose.m_252781_(Axis.f_252436_.m_252977_(-entity.m_58900_().m_61143_(BlockStateProperties.f_61374_).m_122435_()));
        pose.m_85841_(0.65F, 0.65F, 0.65F);
        // Only slot 0 is drawn; the last argument is derived from the block position.
        renderer.m_269128_(entity.m_8020_(0), ItemDisplayContext.FIXED, light, OverlayTexture.f_118083_,
                pose, buffers, entity.m_58904_(), (int) entity.m_58899_().m_121878_());
        pose.m_85849_();
    }
}
