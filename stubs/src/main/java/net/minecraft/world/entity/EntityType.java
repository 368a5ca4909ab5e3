// Stand-in for Minecraft 1.20.1's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    private final EntityFactory<T> factory;
    private final float width, height;
    private EntityType(Builder<T> b) { factory = b.factory; width = b.width; height = b.height; }
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public float width() { return width; }
    public float height() { return height; }
    public String getDescriptionId() { ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(this); return id == null ? "entity.unregistered" : id.toLanguageKey("entity"); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_256780_.m_7981_(this)); }
    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) { return BuiltInRegistries.f_256780_.register(new ResourceLocation(id), builder.m_20712_(id)); }
    public static void bootstrap() {}

    @FunctionalInterface public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }
    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        /**
         * The category is dropped here, and the three builder calls that just return this store
         * nothing; Minecraft's builder keeps all of these on the built type.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20698_() { return this; }
        public Builder<T> m_20719_() { return this; }
        public Builder<T> m_20702_(int range) { return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(this); }
    }
}
