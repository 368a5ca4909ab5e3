// Stand-in for Forge's IModFileInfo.
package net.minecraftforge.forgespi.language;

import java.util.List;

import net.minecraftforge.forgespi.locating.IModFile;

public interface IModFileInfo { IModFile getFile(); List<IModInfo> getMods(); }
