/*
 * Hooks into class_1657's tag reading and writing so that WorkshopPreferences loads and saves its
 * data in the same tag.
 */
package dev.brabezo.mixin;

import dev.brabezo.WorkshopPreferences;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerPreferencesMixin {
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void brabezo$readPreferences(class_2487 tag, CallbackInfo callback) {
        // Casting through Object is needed because the mixin class is not a subtype of class_1657
        // at compile time.
        WorkshopPreferences.read((class_1657) (Object) this, tag);
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void brabezo$writePreferences(class_2487 tag, CallbackInfo callback) {
        WorkshopPreferences.write((class_1657) (Object) this, tag);
    }
}
