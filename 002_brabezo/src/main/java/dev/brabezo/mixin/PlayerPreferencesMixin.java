/*
 * Hooks player save data so WorkshopPreferences can read and write its own entries in the same tag
 * after the player's own fields are handled.
 */
package dev.brabezo.mixin;

import dev.brabezo.WorkshopPreferences;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerPreferencesMixin {
    /**
     * Both method names are listed with remapping off, so the injection matches whichever of the
     * two the loaded class has.
     */
    @Inject(method = {"readAdditionalSaveData", "m_7378_"}, remap = false, at = @At("TAIL"))
    private void brabezo$readPreferences(CompoundTag tag, CallbackInfo ci) {
        WorkshopPreferences.readLegacy((Player) (Object) this, tag);
    }

    @Inject(method = {"addAdditionalSaveData", "m_7380_"}, remap = false, at = @At("TAIL"))
    private void brabezo$writePreferences(CompoundTag tag, CallbackInfo ci) {
        WorkshopPreferences.writeLegacy((Player) (Object) this, tag);
    }
}
