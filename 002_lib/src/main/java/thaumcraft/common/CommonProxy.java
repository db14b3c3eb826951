/*
 * Holds one PlayerKnowledge, one ResearchManager and maps from player to completed research and to
 * scanned objects, entities and phenomena. The getters return the live maps, so callers change
 * them in place. Packets go to one player, or to all players within a range of an entity or of a
 * tile's centre in that world. Every client effect hook is empty and getClientWorld returns null;
 * the thaumcraft ClientProxy overrides each of these.
 */
package thaumcraft.common;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import thaumcraft.common.lib.research.PlayerKnowledge;
import thaumcraft.common.lib.research.ResearchManager;

/**
 * The proxy of a server: the players' knowledge, research and scans, by player name, and the sending of packets. The
 * client's effects do nothing here.
 */
public class CommonProxy
{
	/**
	 * This field is public as well as behind a getter, so it can be replaced, and the getter then
	 * returns the new object.
	 */
	public PlayerKnowledge playerKnowledge = new PlayerKnowledge();
	private final ResearchManager researchManager = new ResearchManager();
	/**
	 * The maps start empty; a player has no entry until one is put.
	 */
	private final HashMap<String, ArrayList<String>> completedResearch = new HashMap<String, ArrayList<String>>();
	private final HashMap<String, ArrayList<String>> scannedObjects = new HashMap<String, ArrayList<String>>();
	private final HashMap<String, ArrayList<String>> scannedEntities = new HashMap<String, ArrayList<String>>();
	private final HashMap<String, ArrayList<String>> scannedPhenomena = new HashMap<String, ArrayList<String>>();

	public PlayerKnowledge getPlayerKnowledge()
	{
		return playerKnowledge;
	}

	public ResearchManager getResearchManager()
	{
		return researchManager;
	}

	public HashMap<String, ArrayList<String>> getCompletedResearch()
	{
		return completedResearch;
	}

	public HashMap<String, ArrayList<String>> getScannedObjects()
	{
		return scannedObjects;
	}

	public HashMap<String, ArrayList<String>> getScannedEntities()
	{
		return scannedEntities;
	}

	public HashMap<String, ArrayList<String>> getScannedPhenomena()
	{
		return scannedPhenomena;
	}

	public void sendCustomPacketToAllNear(Packet250CustomPayload packet, double range, Entity entity)
	{
		// The range is measured from the entity's own position.
		MinecraftServer.func_71276_C().func_71203_ab().func_72393_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, range, entity.field_70170_p.field_73011_w.field_76574_g, packet);
	}

	public void sendCustomPacketToAllNear(Packet250CustomPayload packet, double range, TileEntity tile)
	{
		// Adding 0.5 to each coordinate measures the range from the block centre; for example, a
		// tile at 10, 64, -3 sends from 10.5, 64.5, -2.5.
		MinecraftServer.func_71276_C().func_71203_ab().func_72393_a(tile.field_70329_l + 0.5D, tile.field_70330_m + 0.5D, tile.field_70327_n + 0.5D, range, tile.field_70331_k.field_73011_w.field_76574_g, packet);
	}

	public void sendCustomPacketToPlayer(Packet250CustomPayload packet, EntityPlayerMP player)
	{
		PacketDispatcher.sendPacketToPlayer(packet, player);
	}

	/** The client's world: none on a server. */
	public World getClientWorld()
	{
		// Callers must handle null; Utils.readClientTile returns no tile for it.
		return null;
	}

	public int particleCount(int base)
	{
		// A server counts zero particles; ClientProxy instead shifts the base right by the
		// particle setting, so 8 at setting 2 gives 2.
		return 0;
	}

	/**
	 * These effect hooks are empty here, and only the ClientProxy overrides draw anything.
	 */
	public void blockSparkle(World world, int x, int y, int z, int colour, int count)
	{
	}

	public void crucibleBubble(World world, float x, float y, float z, float red, float green, float blue)
	{
	}

	public void bolt(World world, Entity source, Entity target)
	{
	}

	public void nodeBolt(World world, float x, float y, float z, float x2, float y2, float z2)
	{
	}
}
