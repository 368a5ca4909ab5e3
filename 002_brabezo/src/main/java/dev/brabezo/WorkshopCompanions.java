/*
 * Defines the optional companions add-on under the gw_companions namespace: a porter entity type,
 * a single-stack kit item that places a porter, and a creative tab holding the kit. register()
 * plans all three with WorkshopRegistries only when WorkshopCollections lists the add-on.
 * Otherwise PORTER and KIT stay null, and attributes() checks for that before supplying the
 * porter's attributes.
 */
package dev.brabezo;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public final class WorkshopCompanions {
    public static final String ID = "gw_companions";
    public static EntityType<WorkshopPorter> PORTER;
    public static Item KIT;

    /**
     * The answer comes from WorkshopCollections on every call, so it reflects that class's state
     * at the moment of the call.
     */
    public static boolean enabled() {
        return WorkshopCollections.contains(ID);
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    static void register() {
        if (!enabled()) {
            return;
        }

        // The entity type is planned under gw_companions:porter, and the builder receives the same
        // id as a string.
        PORTER = WorkshopRegistries.plan(BuiltInRegistries.f_256780_, id("porter"),
                EntityType.Builder.m_20704_(WorkshopPorter::new, MobCategory.CREATURE)
                        .m_20699_(0.5F, 0.8F)
                        .m_20702_(8)
                        .m_20712_(id("porter").toString()));

        KIT = WorkshopRegistries.plan(BuiltInRegistries.f_257033_, id("porter_kit"),
                new LegacyItemData.WorkshopItem(new LegacyItemData.Properties().stacksTo(1).component(
                        LegacyItemData.DataComponents.LORE,
                        new LegacyItemData.ItemLore(List.of(Component.m_237113_(
                                "Use on a block to assemble your porter. Nine cargo slots. Empty-hand use: follow/wait. Sneak-use: cargo. Copper repairs."))))) {
                    // Places a porter from the kit at the block next to the clicked face. A null
                    // or ineligible player, or a position that fails any of the level and player
                    // checks, returns FAIL before anything is created.
                    @Override
                    public InteractionResult m_6225_(UseOnContext context) {
                        Player player = context.m_43723_();
                        Level level = context.m_43725_();
                        BlockPos position = context.m_8083_().m_121945_(context.m_43719_());
                        if (player == null || player.m_5833_() || !player.m_36326_()
                                || !level.m_7966_(player, position)
                                || !player.m_36204_(position, context.m_43719_(), context.m_43722_())
                                || !level.m_6857_().m_61937_(position)) {
                            return InteractionResult.FAIL;
                        }
                        // When m_5776_ is true the method reports success without creating
                        // anything; the porter is built only in the other case.
                        if (level.m_5776_()) {
                            return InteractionResult.SUCCESS;
                        }

                        WorkshopPorter porter = PORTER.m_20615_(level);
                        if (porter == null) {
                            return InteractionResult.FAIL;
                        }
                        // The porter is centred on the block horizontally, so target (10, 64, -3)
                        // gives (10.5, 64, -2.5). It is turned 180 degrees from the player's
                        // rotation.
                        porter.m_6034_(position.m_123341_() + 0.5D, position.m_123342_(), position.m_123343_() + 0.5D);
                        porter.m_146922_(player.m_146908_() + 180.0F);
                        // The porter needs free space at the clicked spot and the block above.
                        if (!level.m_45786_(porter) || !level.m_46739_(position) || !level.m_46739_(position.m_7494_())) {
                            return InteractionResult.FAIL;
                        }

                        // These setup calls all run before the entity is added to the level; if
                        // adding fails, FAIL is returned and the kit is kept.
                        porter.m_21816_(player.m_20148_());
                        porter.m_7105_(true);
                        porter.m_21530_();
                        if (!level.m_7967_(porter)) {
                            return InteractionResult.FAIL;
                        }
                        // One kit is consumed only after the porter was added, and none at all
                        // when m_7500_ is true for the player.
                        if (!player.m_7500_()) {
                            context.m_43722_().m_41774_(1);
                        }
                        return InteractionResult.SUCCESS;
                    }
                });

        // The companions tab uses the kit as both its icon and its only entry. The icon supplier
        // reads KIT when it is called, after register() has assigned it.
        WorkshopRegistries.plan(BuiltInRegistries.f_279662_, id("collection"), CreativeModeTab.builder()
                .m_257941_(Component.m_237113_("Grand Workshop: Companions"))
                .m_257737_(() -> new ItemStack(KIT))
                .m_257501_((parameters, output) -> output.m_246326_(KIT))
                .m_257652_());
    }

    /**
     * When the add-on is disabled PORTER is null and no attributes are supplied. Otherwise the
     * porter starts from the Animal attribute set with two values overridden, 24.0 and 0.25.
     */
    static void attributes(EntityAttributeCreationEvent event) {
        if (PORTER != null) {
            event.put(PORTER, Animal.m_21552_()
                    .m_22268_(Attributes.f_22276_, 24.0D)
                    .m_22268_(Attributes.f_22279_, 0.25D)
                    .m_22265_());
        }
    }
}
