/*
 * Changes what is saved for a server player sitting on a WorkshopSeat. After the entity's normal
 * save, it rewrites position, clears motion and removes the RootVehicle entry, so the stored
 * player data does not rely on the seat entity.
 */
package dev.brabezo.mixin;

import dev.brabezo.WorkshopSeat;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class SeatPlayerSaveMixin {
    @Inject(method = {"saveWithoutId", "m_20240_"}, remap = false, at = @At("TAIL"))
    private void brabezo$safeSeatSave(CompoundTag output,
                                            CallbackInfoReturnable<CompoundTag> ci) {
        // Applies only to ServerPlayer instances riding a WorkshopSeat; every other entity's saved
        // tag is left untouched.
        if ((Object) this instanceof ServerPlayer player && player.m_20202_() instanceof WorkshopSeat seat) {
            // Position comes from seat.m_7688_(player) instead of the player's own coordinates; if
            // encoding fails, the codec's message is thrown as an IllegalStateException.
            output.m_128365_("Pos", Vec3.f_231074_.encodeStart(NbtOps.f_128958_, seat.m_7688_(player))
                    .getOrThrow(false, message -> {
                        throw new IllegalStateException(message);
                    }));
            output.m_128365_("Motion", Vec3.f_231074_.encodeStart(NbtOps.f_128958_, Vec3.f_82478_)
                    .getOrThrow(false, message -> {
                        throw new IllegalStateException(message);
                    }));
            // Removing RootVehicle drops the saved vehicle entry from the player's tag.
            output.m_128473_("RootVehicle");
        }
    }
}
