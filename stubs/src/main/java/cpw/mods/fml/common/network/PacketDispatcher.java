// Host stand-in for FML's PacketDispatcher: each packet sent is queued with its addressee and recorded.
package cpw.mods.fml.common.network;

import host.Record;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet250CustomPayload;

public class PacketDispatcher
{
	/** A packet and its addressee: a player, or null for the server. */
	public record Sent(Packet250CustomPayload packet, Player to)
	{
	}

	/** The packets sent and not yet delivered. */
	public static final List<Sent> queue = new ArrayList<Sent>();

	public static void sendPacketToServer(Packet250CustomPayload packet)
	{
		send(packet, null);
	}

	public static void sendPacketToPlayer(Packet250CustomPayload packet, Player player)
	{
		send(packet, player);
	}

	private static void send(Packet250CustomPayload packet, Player to)
	{
		queue.add(new Sent(packet, to));
		// Empty data throws here on index 0; FML would send it.
		Record.add("packet", packet.field_73630_a + " " + packet.field_73629_c[0], to == null ? "to the server" : "to " + ((EntityPlayer)to).field_71092_bJ, 0, 0, 0);
	}
}
