// Host stand-in for ModLoader.
package net.minecraft.src;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public class ModLoader
{
	public static MinecraftServer getMinecraftServerInstance()
	{
		return MinecraftServer.func_71276_C();
	}

	public static Minecraft getMinecraftInstance()
	{
		return Minecraft.func_71410_x();
	}
}
