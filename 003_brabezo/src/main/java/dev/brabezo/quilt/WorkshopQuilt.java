package dev.brabezo.quilt;

import dev.brabezo.BrabeZo;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.ModInitializer;

/**
 * Quilt entrypoint. Delegates to {@link BrabeZo}.
 */
public final class WorkshopQuilt implements ModInitializer {
    @Override
    public void onInitialize(ModContainer mod) {
        // Builds a new BrabeZo on each call and keeps no reference to it.
        new BrabeZo().onInitialize();
    }
}
