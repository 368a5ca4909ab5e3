// Stand-in for Minecraft 1.20.1's DamageSource: a named cause.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
    public static final DamageSource GENERIC = new DamageSource("generic");
}
