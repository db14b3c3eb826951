// Host stand-in for Minecraft's WorldClient.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World
{
	public WorldClient(int dimension)
	{
		super(dimension);
	}
}
