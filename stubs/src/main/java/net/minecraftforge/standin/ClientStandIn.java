// Stand-in client: posts the renderer registration events, builds the renderers, and draws one frame as text for the console.
package net.minecraftforge.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.renderpearl.frontend.shaders.GlslCompiler;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Unlike the game client, nothing reaches the screen: renderers write lines into lists, each draw
 * uses partial tick 0 and full brightness, and everything with a renderer within 64 blocks is
 * drawn with no frustum culling.
 */
public final class ClientStandIn {
    public static final double RENDER_DISTANCE = 64D;
    public static final int FULL_BRIGHT = 0xF000F0;
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_PROVIDERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();
    private static final ItemRenderer ITEM_RENDERER = new ItemRenderer();

    private ClientStandIn() { }

    /** Posts RegisterLayerDefinitions then RegisterRenderers, then builds every renderer as the client does on resource load. */
    public static void init(Consumer<Object> post) {
        LAYERS.clear(); ENTITY_PROVIDERS.clear(); BLOCK_ENTITY_PROVIDERS.clear(); ENTITY_RENDERERS.clear(); BLOCK_ENTITY_RENDERERS.clear();
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        post.accept(layers);
        layers.definitions().forEach((location, supplier) -> LAYERS.put(location, supplier.get()));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        post.accept(renderers);
        ENTITY_PROVIDERS.putAll(renderers.entityRenderers());
        BLOCK_ENTITY_PROVIDERS.putAll(renderers.blockEntityRenderers());
        EntityRendererProvider.Context entityContext = new EntityRendererProvider.Context(Collections.unmodifiableMap(LAYERS));
        ENTITY_PROVIDERS.forEach((type, provider) -> {
            try { ENTITY_RENDERERS.put(type, provider.create(entityContext)); }
            catch (RuntimeException e) { throw new IllegalStateException("Failed to create model for " + type, e); }
        });
        BlockEntityRendererProvider.Context blockEntityContext = new BlockEntityRendererProvider.Context(ITEM_RENDERER);
        BLOCK_ENTITY_PROVIDERS.forEach((type, provider) -> BLOCK_ENTITY_RENDERERS.put(type, provider.create(blockEntityContext)));
    }

    /** One client frame: every block entity and entity (not the player) within 64 blocks that has a renderer, as text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render(Level level, Player player, Consumer<String> out) {
        Vec3 eye = player.m_20182_();
        double max = RENDER_DISTANCE * RENDER_DISTANCE;
        for (BlockEntity be : level.blockEntities()) {
            BlockEntityRenderer renderer = BLOCK_ENTITY_RENDERERS.get(be.getType());
            if (renderer == null || be.isRemoved() || Vec3.m_82512_(be.m_58899_()).m_82557_(eye) > max) continue;
            out.accept(name(BuiltInRegistries.f_256975_.m_7981_(be.m_58900_().m_60734_())) + " at " + be.m_58899_().m_123344_());
            draw(out, (pose, drawn) -> renderer.m_6922_(be, 0F, pose, drawn::add, FULL_BRIGHT, OverlayTexture.f_118083_));
        }
        for (Entity entity : List.copyOf(level.entities())) {
            EntityRenderer renderer = ENTITY_RENDERERS.get(entity.m_6095_());
            if (renderer == null || entity == player || entity.m_213877_() || entity.m_20182_().m_82557_(eye) > max) continue;
            Vec3 at = entity.m_20182_();
            out.accept(name(BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_())) + String.format(Locale.ROOT, " at %.2f, %.2f, %.2f", at.x(), at.y(), at.z()));
            draw(out, (pose, drawn) -> renderer.render(entity, entity.m_146908_(), 0F, pose, drawn::add, FULL_BRIGHT));
        }
    }

    /** Compiles one shader on the calling thread, as the client does at start-up. */
    public static byte[] compileShaders() { return new GlslCompiler().compileToSpv("#version 150\nout vec4 color;\nvoid main() { color = vec4(1.0); }\n"); }

    public static Map<EntityType<?>, EntityRendererProvider<?>> registeredEntityRenderers() { return Collections.unmodifiableMap(ENTITY_PROVIDERS); }
    public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> registeredBlockEntityRenderers() { return Collections.unmodifiableMap(BLOCK_ENTITY_PROVIDERS); }
    public static Map<ModelLayerLocation, LayerDefinition> layerDefinitions() { return Collections.unmodifiableMap(LAYERS); }

    private interface Draw { void run(PoseStack pose, List<String> drawn); }
    private static void draw(Consumer<String> out, Draw draw) {
        PoseStack pose = new PoseStack();
        List<String> drawn = new ArrayList<>();
        draw.run(pose, drawn);
        // The pose stack is checked after each single renderer here, which is stricter than the
        // game's one check at the end of a whole level frame.
        if (!pose.clear()) throw new IllegalStateException("Pose stack push/pop unbalanced");
        if (drawn.isEmpty()) out.accept("  (nothing drawn)");
        drawn.forEach(line -> out.accept("  " + line));
    }
    private static String name(ResourceLocation id) { return id == null ? "unregistered" : id.getPath().replace('_', ' '); }
}
