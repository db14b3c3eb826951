package thaumcraft.common.lib.research;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.research.ScanResult;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.lib.PacketHandler;

public class ScanManager
{
	/**
	 * Completes the scan for the player under the prefix and its key: block id and meta for an object, the entity's
	 * class for an entity, the phenomenon itself.
	 */
	public static void completeScan(EntityPlayer player, ScanResult scan, String prefix)
	{
		ResearchManager research = Thaumcraft.proxy.getResearchManager();
		// Type 1 keys by block id and meta, so prefix "@" with 35 and 2 gives "@35:2". Type 2 keys
		// by the entity's simple class name. Any other type, or type 2 with no entity, completes
		// nothing.
		if (scan.type == 1)
			research.completeScannedObject(player, prefix + scan.blockId + ":" + scan.blockMeta);
		else if (scan.type == 2 && scan.entity != null)
			research.completeScannedEntity(player, prefix + scan.entity.getClass().getSimpleName());
		else if (scan.type == 3)
			research.completeScannedPhenomena(player, prefix + scan.phenomena);
	}

	/**
	 * Discovers the aspect for the player if it is new, adds the amount to its pool, tells the player's client both,
	 * and returns the amount added.
	 */
	public static int checkAndSyncAspectKnowledge(EntityPlayer player, Aspect aspect, int amount)
	{
		PlayerKnowledge knowledge = Thaumcraft.proxy.getPlayerKnowledge();
		if (!knowledge.hasDiscoveredAspect(player.field_71092_bJ, aspect))
		{
			knowledge.addDiscoveredAspect(player.field_71092_bJ, aspect);
			// Sent before the pool packet, because a client sets no pool for an aspect it has not
			// discovered. The player must be an EntityPlayerMP.
			PacketHandler.sendAspectDiscoveryPacket(aspect.getTag(), (EntityPlayerMP)player);
		}
		knowledge.addAspectPool(player.field_71092_bJ, aspect, (short)amount);
		PacketHandler.sendAspectPoolPacket(aspect.getTag(), (short)amount, knowledge.getAspectPoolFor(player.field_71092_bJ, aspect), (EntityPlayerMP)player);
		return amount;
	}
}
