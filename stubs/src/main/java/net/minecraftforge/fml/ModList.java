// Stand-in for Forge's ModList: the mod files the stand-in host found, each with its mods.toml.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.forgespi.locating.IModFile;

public final class ModList {
    private static ModList instance;
    private final List<ModFile> files = new ArrayList<>();
    private final List<IModInfo> mods = new ArrayList<>();
    private ModList(List<Path> roots) {
        for (Path root : roots) {
            ModFile file = new ModFile(root, new ArrayList<>(), new ArrayList<>());
            try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
                Config toml = new TomlParser().parse(reader);
                // Only modId and displayName are read, with displayName falling back to the id;
                // Forge's mod info also reads fields such as version and description.
                for (Config mod : toml.<List<Config>>getOrElse("mods", List.of())) file.mods.add(new ModInfo(mod.get("modId"), mod.getOrElse("displayName", mod.<String>get("modId")), file));
                for (Config mixin : toml.<List<Config>>getOrElse("mixins", List.of())) file.mixinConfigs.add(mixin.get("config"));
            } catch (IOException e) { throw new UncheckedIOException("Reading mods.toml of " + root, e); }
            files.add(file);
            mods.addAll(file.mods);
        }
    }
    /** Called once by the host with each mod file's root (a folder or a jar's file system). */
    public static ModList load(List<Path> roots) { instance = new ModList(roots); return instance; }
    public static ModList get() { return instance; }
    public List<ModFile> files() { return files; }
    public List<IModInfo> getMods() { return mods; }
    public IModFileInfo getModFileById(String id) { return getModContainerById(id).map(c -> c.getModInfo().getOwningFile()).orElse(null); }
    public Optional<ModContainer> getModContainerById(String id) { return mods.stream().filter(m -> m.getModId().equals(id)).findFirst().map(ModContainer::new); }

    public record ModFile(Path root, List<IModInfo> mods, List<String> mixinConfigs) implements IModFile, IModFileInfo {
        @Override public Path findResource(String... path) { return root.resolve(String.join("/", path)); }
        @Override public IModFile getFile() { return this; }
        @Override public List<IModInfo> getMods() { return mods; }
        @Override public boolean equals(Object o) { return this == o; }
        @Override public int hashCode() { return System.identityHashCode(this); }
    }
    record ModInfo(String getModId, String getDisplayName, IModFileInfo getOwningFile) implements IModInfo {
        @Override public String toString() { return getModId; }
    }
}
