// Stand-in host: java agent that applies the mods' mixins with the real Mixin library, as Forge does.
package net.minecraftforge.standin;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "org/junit/", "org/apache/maven/surefire/", "net/minecraftforge/standin/"};

    private MixinAgent() {}

    public static void agentmain(String args, Instrumentation inst) { premain(args, inst); }

    /** {@code args}: comma-separated mixin configs; none means those of every META-INF/mods.toml on the class path. */
    public static void premain(String args, Instrumentation inst) {
        try {
            List<String> configs = args == null || args.isBlank() ? modsTomlConfigs() : List.of(args.trim().split("\\s*,\\s*"));
            MixinBootstrap.init();
            configs.forEach(Mixins::addConfiguration);
            // The side is always CLIENT in this stub, whereas Forge sets it from the physical side
            // it launches on.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true); // package-private; without DEFAULT nothing is applied
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = ((MixinService) org.spongepowered.asm.service.MixinService.getService()).createTransformer();
            inst.addTransformer(new ClassFileTransformer() {
                @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                    if (loader == null || name == null) return null;
                    for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                    try { return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes); }
                    catch (Throwable t) { throw die(t); }
                }
            });
        } catch (Throwable t) {
            throw die(t);
        }
    }

    private static List<String> modsTomlConfigs() throws Exception {
        List<String> configs = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            List<UnmodifiableConfig> mixins = new TomlParser().parse(url).getOrElse("mixins", List.of());
            for (UnmodifiableConfig mixin : mixins) if (mixin.get("config") instanceof String config) configs.add(config);
        }
        return configs;
    }

    /** The JVM swallows what a transformer throws: report it on the real stderr and stop. */
    private static RuntimeException die(Throwable t) {
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        err.println("Stand-in host: applying the mixins failed");
        t.printStackTrace(err);
        Runtime.getRuntime().halt(1);
        return new IllegalStateException(t);
    }
}
