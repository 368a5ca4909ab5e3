/*
 * Runs Quilt's client-side startup by calling a new WorkshopCompanionClient's onInitializeClient,
 * ignoring the ModContainer argument.
 */
package dev.brabezo.quilt;

import dev.brabezo.client.WorkshopCompanionClient;

import org.quiltmc.loader.api.ModContainer;
import org.quiltmc.qsl.base.api.entrypoint.client.ClientModInitializer;

/** Quilt client entrypoint. Delegates to {@link WorkshopCompanionClient}. */
public final class WorkshopQuiltClient implements ClientModInitializer {
    @Override
    public void onInitializeClient(ModContainer mod) {
        // Each call builds a fresh instance and keeps no reference to it.
        new WorkshopCompanionClient().onInitializeClient();
    }
}
