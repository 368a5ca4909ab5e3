// Stand-in for Minecraft 1.20.1's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health", 20.0);
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed", 0.7);
    public static final Attribute FOLLOW_RANGE = new Attribute("minecraft:generic.follow_range", 32.0);
}
