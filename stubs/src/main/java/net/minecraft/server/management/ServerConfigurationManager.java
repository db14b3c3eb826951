// Host stand-in for Minecraft's ServerConfigurationManager.
package net.minecraft.server.management;

import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraftforge.common.DimensionManager;

public class ServerConfigurationManager
{
	/** Sends the packet to each player of the dimension within range of x, y, z. */
	public void func_72393_a(double x, double y, double z, double range, int dimension, Packet250CustomPayload packet)
	{
		// A dimension with no world throws here; Minecraft just sends nothing.
		for (EntityPlayer player : DimensionManager.getWorld(dimension).field_73010_i)
			if (player instanceof EntityPlayerMP && player.func_70092_e(x, y, z) < range * range)
				PacketDispatcher.sendPacketToPlayer(packet, player);
	}
}
