package thaumcraft.common.lib.research;

import java.util.HashMap;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

/** The aspects each player has discovered, by player name, each with the amount in the player's pool. */
public class PlayerKnowledge
{
	/**
	 * Keyed by player name alone, so two players with the same name share one record.
	 */
	private final HashMap<String, AspectList> aspectsDiscovered = new HashMap<String, AspectList>();

	/** The player's aspects with their pools, or null where the player has none. */
	public AspectList getAspectsDiscovered(String player)
	{
		return aspectsDiscovered.get(player);
	}

	/** Discovers the aspect, with an empty pool; one already discovered keeps its pool. */
	public void addDiscoveredAspect(String player, Aspect aspect)
	{
		if (!aspectsDiscovered.containsKey(player))
			aspectsDiscovered.put(player, new AspectList());
		aspectsDiscovered.get(player).add(aspect, 0);
	}

	public boolean hasDiscoveredAspect(String player, Aspect aspect)
	{
		// Discovery is the key being present, whatever its pool, so an aspect with pool 0 still
		// counts as discovered.
		return aspectsDiscovered.containsKey(player) && aspectsDiscovered.get(player).aspects.containsKey(aspect);
	}

	/** Sets the pool of a discovered aspect; false, and nothing set, for one not discovered. */
	public boolean setAspectPool(String player, Aspect aspect, short total)
	{
		if (!hasDiscoveredAspect(player, aspect))
			return false;
		aspectsDiscovered.get(player).aspects.put(aspect, (int)total);
		return true;
	}

	public short getAspectPoolFor(String player, Aspect aspect)
	{
		AspectList known = aspectsDiscovered.get(player);
		// 0 for a player with no record. The cast keeps only the low 16 bits of the amount.
		return known == null ? 0 : (short)known.getAmount(aspect);
	}

	/** Adds to the pool of a discovered aspect; a pool never falls below 0. */
	public void addAspectPool(String player, Aspect aspect, short amount)
	{
		// Summed as an int and floored at 0: pool 3 with amount -5 gives 0, and with 4 gives 7. An
		// aspect not yet discovered is left unchanged.
		setAspectPool(player, aspect, (short)Math.max(0, getAspectPoolFor(player, aspect) + amount));
	}

	public void wipePlayerKnowledge(String player)
	{
		aspectsDiscovered.remove(player);
	}
}
