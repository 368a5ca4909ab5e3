/*
 * Hooks the start of GlslCompiler.compileToSpv so the calling thread runs the stack preparation
 * before any compilation work.
 */
package dev.brabezo.mixin;

import com.mojang.renderpearl.frontend.shaders.GlslCompiler;

import dev.brabezo.client.WindowsShaderStackGuard;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GlslCompiler.class)
abstract class GlslCompilerMixin {
   @Inject(method = "compileToSpv", at = @At("HEAD"))
   private void brabezo$prepareShaderStack(
      CallbackInfoReturnable<?> cir
   ) {
      // After a thread's first call, later calls on that thread cost only a flag check.
      WindowsShaderStackGuard.prepare();
   }
}
