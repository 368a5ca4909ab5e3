// Stand-in for the client's GLSL shader compiler that the mod's mixin targets: "compiles" by returning the source bytes.
package com.mojang.renderpearl.frontend.shaders;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class GlslCompiler {
    private static final AtomicInteger COMPILED = new AtomicInteger();
    public byte[] compileToSpv(String source) { COMPILED.incrementAndGet(); return source.getBytes(StandardCharsets.UTF_8); }
    public static int compiled() { return COMPILED.get(); }
}
