// Host stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;

public class MinecraftServer
{
	private static final MinecraftServer mcServer = new MinecraftServer();
	private final ServerConfigurationManager serverConfigManager = new ServerConfigurationManager();

	public static MinecraftServer func_71276_C()
	{
		// Never null here; Minecraft's is null until a server starts.
		return mcServer;
	}

	/** The configuration manager, which knows the players. */
	public ServerConfigurationManager func_71203_ab()
	{
		return serverConfigManager;
	}
}
