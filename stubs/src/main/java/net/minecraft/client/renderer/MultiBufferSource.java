// Stand-in for Minecraft 1.20.1's MultiBufferSource: where a frame's draws land; here each draw is one recorded line.
package net.minecraft.client.renderer;

@FunctionalInterface
public interface MultiBufferSource {
    void record(String drawn);
}
