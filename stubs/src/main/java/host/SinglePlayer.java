// Host stand-in: Minecraft's single player game, as far as the network handler needs it (not part of Minecraft).
package host;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet1Login;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * A server world of dimension 0 and the client's world, each with the user's player at 0, 1, 0, under the same
 * entity id, and the connection between them as FML serves it.
 */
public class SinglePlayer
{
	public final World serverWorld = new World(0);
	public final WorldClient clientWorld = new WorldClient(0);
	public final EntityPlayerMP serverPlayer;
	public final EntityPlayer clientPlayer;

	public SinglePlayer(String username)
	{
		Record.clear();
		PacketDispatcher.queue.clear();
		DimensionManager.setWorld(0, serverWorld);
		serverPlayer = new EntityPlayerMP(serverWorld, username);
		clientPlayer = new EntityPlayer(clientWorld, username);
		clientPlayer.field_70157_k = serverPlayer.field_70157_k;
		for (EntityPlayer player : new EntityPlayer[] {serverPlayer, clientPlayer})
		{
			player.func_70107_b(0, 1, 0);
			player.field_70170_p.func_72838_d(player);
		}
		Minecraft.func_71410_x().field_71441_e = clientWorld;
		Minecraft.func_71410_x().field_71439_g = clientPlayer;
	}

	/** The server logs the player in, then the client takes its login; what the server sent waits for deliver(). */
	public void login()
	{
		NetworkRegistry.instance().playerLoggedIn(serverPlayer, new NetHandler(serverPlayer), null);
		NetworkRegistry.instance().clientLoggedIn(new NetHandler(clientPlayer), null, new Packet1Login());
	}

	/** Delivers what was sent, both ways, until nothing is left. */
	public void deliver()
	{
		NetworkRegistry.instance().deliver(serverPlayer, clientPlayer);
	}

	public void disconnect()
	{
		NetworkRegistry.instance().connectionClosed(null);
	}
}
