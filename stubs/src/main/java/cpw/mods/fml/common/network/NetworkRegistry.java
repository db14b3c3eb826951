// Host stand-in for FML's NetworkRegistry: the handlers by channel and the connection handlers, and FML's delivery to them.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet1Login;

public class NetworkRegistry
{
	private static final NetworkRegistry INSTANCE = new NetworkRegistry();
	private final Map<String, IPacketHandler> packetHandlers = new HashMap<String, IPacketHandler>();
	private final List<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();

	public static NetworkRegistry instance()
	{
		return INSTANCE;
	}

	public void registerChannel(IPacketHandler handler, String channelName)
	{
		packetHandlers.put(channelName, handler);
	}

	public void registerConnectionHandler(IConnectionHandler handler)
	{
		connectionHandlers.add(handler);
	}

	/**
	 * Delivers the queued packets, and those that their handlers send, until none is left: a packet to the server
	 * comes from the server's player of the one connection, a packet to that player reaches its client's player. A
	 * packet to another player has no client here and is dropped.
	 */
	public void deliver(Player serverPlayer, Player clientPlayer)
	{
		while (!PacketDispatcher.queue.isEmpty())
		{
			PacketDispatcher.Sent sent = PacketDispatcher.queue.remove(0);
			if (sent.to() == null || sent.to() == serverPlayer)
				packetHandlers.get(sent.packet().field_73630_a).onPacketData(null, sent.packet(), sent.to() == null ? serverPlayer : clientPlayer);
		}
	}

	public void playerLoggedIn(Player player, NetHandler netHandler, INetworkManager manager)
	{
		for (IConnectionHandler handler : connectionHandlers)
			handler.playerLoggedIn(player, netHandler, manager);
	}

	public void clientLoggedIn(NetHandler clientHandler, INetworkManager manager, Packet1Login login)
	{
		for (IConnectionHandler handler : connectionHandlers)
			handler.clientLoggedIn(clientHandler, manager, login);
	}

	public void connectionClosed(INetworkManager manager)
	{
		for (IConnectionHandler handler : connectionHandlers)
			handler.connectionClosed(manager);
	}
}
