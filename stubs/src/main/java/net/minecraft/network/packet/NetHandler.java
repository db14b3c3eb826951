// Host stand-in for Minecraft's NetHandler: one end of a connection, with its player.
package net.minecraft.network.packet;

import net.minecraft.entity.player.EntityPlayer;

public class NetHandler
{
	private final EntityPlayer player;

	public NetHandler(EntityPlayer player)
	{
		this.player = player;
	}

	public EntityPlayer getPlayer()
	{
		return player;
	}
}
