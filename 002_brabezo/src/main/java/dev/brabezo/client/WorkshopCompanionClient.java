/*
 * Registers client-side rendering on the mod event bus: a renderer for display block entities when
 * that type exists, a no-op renderer for seats, and, only while companions are enabled, a renderer
 * and model layer for the porter. PorterRenderer builds its PorterModel from the parts baked under
 * LAYER, which registerLayers defines through PorterModel.layer(). Each frame the model sets head
 * angles from the look direction and swings limbs from the walk cycle.
 */
package dev.brabezo.client;

import dev.brabezo.BrabeZo;
import dev.brabezo.WorkshopCompanions;
import dev.brabezo.WorkshopDisplayEntity;
import dev.brabezo.WorkshopPorter;
import dev.brabezo.WorkshopSeat;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BrabeZo.ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class WorkshopCompanionClient {
    /**
     * Shared key between registerLayers, which defines the mesh under it, and the PorterRenderer
     * constructor, which reads it back.
     */
    static final ModelLayerLocation LAYER = new ModelLayerLocation(WorkshopCompanions.id("porter"), "main");

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // TYPE can be null, so the display renderer is registered only when it is set.
        if (WorkshopDisplayEntity.TYPE != null)
            event.registerBlockEntityRenderer(WorkshopDisplayEntity.TYPE, WorkshopDisplayRenderer::new);
        event.registerEntityRenderer(WorkshopSeat.TYPE, NoopRenderer::new);
        // Uses the same enabled() test as registerLayers, so the renderer is only registered when
        // LAYER has a definition to read.
        if (WorkshopCompanions.enabled())
            event.registerEntityRenderer(WorkshopCompanions.PORTER, PorterRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        if (WorkshopCompanions.enabled()) event.registerLayerDefinition(LAYER, PorterModel::layer);
    }

    static final class PorterRenderer extends MobRenderer<WorkshopPorter, PorterModel> {
        PorterRenderer(EntityRendererProvider.Context context) {
            // The 0.3F passed to MobRenderer is the shadow radius.
            super(context, new PorterModel(context.m_174023_(LAYER)), 0.3F);
        }

        @Override
        public ResourceLocation m_5478_(WorkshopPorter entity) {
            return WorkshopCompanions.id("textures/entity/porter.png");
        }
    }

    static final class PorterModel extends HierarchicalModel<WorkshopPorter> {
        final ModelPart root;
        final ModelPart head;
        final ModelPart leftArm;
        final ModelPart rightArm;
        final ModelPart leftLeg;
        final ModelPart rightLeg;

        PorterModel(ModelPart root) {
            this.root = root;
            // These strings match the part names declared in layer(), so renaming a part there
            // means renaming it here too.
            this.head = root.m_171324_("head");
            this.leftArm = root.m_171324_("left_arm");
            this.rightArm = root.m_171324_("right_arm");
            this.leftLeg = root.m_171324_("left_leg");
            this.rightLeg = root.m_171324_("right_leg");
        }

        static LayerDefinition layer() {
            MeshDefinition mesh = new MeshDefinition();
            PartDefinition root = mesh.m_171576_();
            // Body spans y 15 to 20 from its pivot at 20, so the head pivot at 15 sits on its top
            // edge and the leg pivots at 20 sit at its bottom.
            root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 8)
                            .m_171481_(-2F, -5F, -1F, 4, 5, 2),
                    PartPose.m_171419_(0F, 20F, 0F));
            root.m_171599_("backpack", CubeListBuilder.m_171558_().m_171514_(0, 8)
                            .m_171481_(-2F, -4F, 1F, 4, 4, 2),
                    PartPose.m_171419_(0F, 20F, 0F));
            PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                            .m_171481_(-2F, -4F, -2F, 4, 4, 4),
                    PartPose.m_171419_(0F, 15F, 0F));
            // Eyes and antenna are children of head, so they turn with it; the eye boxes start at
            // z -2.35, just in front of the head face at -2.
            head.m_171599_("eyes", CubeListBuilder.m_171558_()
                    .m_171514_(3, 11).m_171481_(-1.6F, -2.5F, -2.35F, 1, 1, 1)
                    .m_171514_(3, 11).m_171481_(0.6F, -2.5F, -2.35F, 1, 1, 1), PartPose.f_171404_);
            head.m_171599_("antenna", CubeListBuilder.m_171558_().m_171514_(0, 0)
                    .m_171481_(-.5F, -5F, -.5F, 1, 1, 1), PartPose.f_171404_);
            // Arm pivots at x ±2 lie on the body's side edges; each arm box extends outward from
            // there, 0 to 2 on the left and -2 to 0 on the right.
            root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 8)
                            .m_171481_(0F, 0F, -1F, 2, 4, 2),
                    PartPose.m_171419_(2F, 15F, 0F));
            root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 8)
                            .m_171481_(-2F, 0F, -1F, 2, 4, 2),
                    PartPose.m_171419_(-2F, 15F, 0F));
            root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 8)
                            .m_171481_(-1F, 0F, -1F, 2, 4, 2),
                    PartPose.m_171419_(1F, 20F, 0F));
            root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 8)
                            .m_171481_(-1F, 0F, -1F, 2, 4, 2),
                    PartPose.m_171419_(-1F, 20F, 0F));
            // Texture coordinates are laid out on a 16 by 16 sheet.
            return LayerDefinition.m_171565_(mesh, 16, 16);
        }

        public ModelPart m_142109_() {
            return root;
        }

        @Override
        public void m_6973_(WorkshopPorter entity, float limbSwing, float limbAmount,
                            float age, float yaw, float pitch) {
            // Runs before every assignment below, so those writes land on top of whatever this
            // step sets.
            root.m_171331_().forEach(ModelPart::m_233569_);
            // degrees to radians
            head.f_104204_ = yaw * 0.017453292F;
            head.f_104203_ = pitch * 0.017453292F;
            // Stride is zero while m_21825_() holds; otherwise with limbSwing 0 and limbAmount 0.5
            // it is cos(0) × 0.5 × 1.2 = 0.6.
            float stride = entity.m_21825_() ? 0F : (float) Math.cos(limbSwing * 0.8) * limbAmount * 1.2F;
            // Legs swing in opposite directions, and each arm takes the opposite sign of the leg
            // on its side.
            leftLeg.f_104203_ = stride;
            rightLeg.f_104203_ = -stride;
            leftArm.f_104203_ = -stride;
            rightArm.f_104203_ = stride;
            // In the m_21825_() pose the fixed arm angles and the 0.1 head pitch replace the
            // values computed above, including the pitch from the look direction.
            if (entity.m_21825_()) {
                leftArm.f_104203_ = -0.5F;
                rightArm.f_104203_ = -0.5F;
                head.f_104203_ = 0.1F;
            }
        }
    }
}
