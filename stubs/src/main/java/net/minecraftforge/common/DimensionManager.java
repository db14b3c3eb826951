// Host stand-in for Forge's DimensionManager.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

public class DimensionManager
{
	private static final Map<Integer, World> worlds = new HashMap<Integer, World>();

	public static void setWorld(int id, World world)
	{
		worlds.put(id, world);
	}

	/** The server's world of that dimension, or null. */
	public static World getWorld(int id)
	{
		return worlds.get(id);
	}
}
