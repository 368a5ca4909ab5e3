// Stand-in for Forge's ModContainer.
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

public record ModContainer(IModInfo getModInfo) { public String getModId() { return getModInfo.getModId(); } }
