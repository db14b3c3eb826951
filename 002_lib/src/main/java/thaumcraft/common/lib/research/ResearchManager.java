/*
 * Keeps four kinds of completed keys (research, scanned objects, scanned entities and phenomena),
 * each in a proxy map from player name to list and mirrored in a named list in the player's entity
 * NBT, and keeps aspects with their pools in the proxy's PlayerKnowledge. The complete methods go
 * through record, which adds a key once only, and they write NBT only for a new key. The load
 * methods read the NBT lists back through the same record, so loading over keys already held adds
 * no duplicates. Pools reach NBT only through updateAspectNBT, so it must follow completeAspect or
 * any other pool change for the pools to be saved.
 */
package thaumcraft.common.lib.research;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.Thaumcraft;

/**
 * Completes research, scans and aspects for a player, in the proxy's records and in the player's persistent NBT, and
 * reads them back from it.
 */
public class ResearchManager
{
	/**
	 * Each name is used by both complete and load, so a list saved under it reads back into the
	 * same proxy map.
	 */
	private static final String RESEARCH = "TC.RESEARCH";
	private static final String ASPECTS = "TC.ASPECTS";
	private static final String OBJECTS = "TC.SCANNED.OBJECTS";
	private static final String ENTITIES = "TC.SCANNED.ENTITIES";
	private static final String PHENOMENA = "TC.SCANNED.PHENOMENA";

	/** The keys of the research the player has completed, or null. */
	public static ArrayList<String> getResearchForPlayer(String player)
	{
		return Thaumcraft.proxy.getCompletedResearch().get(player);
	}

	/** The compound of the two aspects, in either order, or null. */
	public static Aspect getCombinationResult(Aspect aspect1, Aspect aspect2)
	{
		// Checks every registered aspect; combining water with fire, as the tests do, finds steam.
		for (Aspect aspect : Aspect.aspects.values())
		{
			Aspect[] parts = aspect.getComponents();
			// Components are compared by identity, and only aspects made of exactly two take part.
			if (parts.length == 2 && (parts[0] == aspect1 && parts[1] == aspect2 || parts[0] == aspect2 && parts[1] == aspect1))
				return aspect;
		}
		return null;
	}

	public void completeResearch(EntityPlayer player, String key)
	{
		complete(Thaumcraft.proxy.getCompletedResearch(), RESEARCH, player, key);
	}

	public void completeScannedObject(EntityPlayer player, String key)
	{
		complete(Thaumcraft.proxy.getScannedObjects(), OBJECTS, player, key);
	}

	public void completeScannedEntity(EntityPlayer player, String key)
	{
		complete(Thaumcraft.proxy.getScannedEntities(), ENTITIES, player, key);
	}

	public void completeScannedPhenomena(EntityPlayer player, String key)
	{
		complete(Thaumcraft.proxy.getScannedPhenomena(), PHENOMENA, player, key);
	}

	/** Records the key once for the player, and appends it to the player's list of that name in its NBT. */
	private static void complete(HashMap<String, ArrayList<String>> keys, String list, EntityPlayer player, String key)
	{
		// record is true only for a key new to that player, so a repeat changes neither the map
		// nor the NBT.
		if (record(keys, player.field_71092_bJ, key))
		{
			NBTTagList tags = player.getEntityData().func_74761_m(list);
			tags.func_74742_a(new NBTTagString(null, key));
			// The appended list is stored back under the same name.
			player.getEntityData().func_74782_a(list, tags);
		}
	}

	private static boolean record(HashMap<String, ArrayList<String>> keys, String player, String key)
	{
		if (!keys.containsKey(player))
			keys.put(player, new ArrayList<String>());
		if (keys.get(player).contains(key))
			return false;
		return keys.get(player).add(key);
	}

	/** Discovers the aspect for the player, with that pool. */
	public void completeAspect(EntityPlayer player, Aspect aspect, short amount)
	{
		// Discovery must come first, because setAspectPool sets nothing for an aspect not yet
		// discovered. The pool is replaced, not added to: a saved 7 loads back as 7.
		Thaumcraft.proxy.getPlayerKnowledge().addDiscoveredAspect(player.field_71092_bJ, aspect);
		Thaumcraft.proxy.getPlayerKnowledge().setAspectPool(player.field_71092_bJ, aspect, amount);
	}

	/** Writes the player's aspects and their pools to its NBT. */
	public void updateAspectNBT(EntityPlayer player)
	{
		// A fresh list replaces the saved one wholly; a player with no aspects gets an empty list
		// written.
		NBTTagList tags = new NBTTagList();
		AspectList aspects = Thaumcraft.proxy.getPlayerKnowledge().getAspectsDiscovered(player.field_71092_bJ);
		if (aspects != null)
			for (Aspect aspect : aspects.getAspects())
			{
				NBTTagCompound tag = new NBTTagCompound();
				tag.func_74778_a("key", aspect.getTag());
				tag.func_74777_a("amount", (short)aspects.getAmount(aspect));
				tags.func_74742_a(tag);
			}
		player.getEntityData().func_74782_a(ASPECTS, tags);
	}

	public void loadResearchNBT(EntityPlayer player)
	{
		load(Thaumcraft.proxy.getCompletedResearch(), RESEARCH, player);
	}

	public void loadAspectNBT(EntityPlayer player)
	{
		// Unknown tags are skipped; each known one gets its saved amount as its pool, replacing
		// any pool already held.
		NBTTagList tags = player.getEntityData().func_74761_m(ASPECTS);
		for (int i = 0; i < tags.func_74745_c(); i++)
		{
			NBTTagCompound tag = (NBTTagCompound)tags.func_74743_b(i);
			Aspect aspect = Aspect.getAspect(tag.func_74779_i("key"));
			if (aspect != null)
				completeAspect(player, aspect, tag.func_74765_d("amount"));
		}
	}

	public void loadScannedNBT(EntityPlayer player)
	{
		load(Thaumcraft.proxy.getScannedObjects(), OBJECTS, player);
		load(Thaumcraft.proxy.getScannedEntities(), ENTITIES, player);
		load(Thaumcraft.proxy.getScannedPhenomena(), PHENOMENA, player);
	}

	/**
	 * Fills only the map; the NBT is left as it is.
	 */
	private static void load(HashMap<String, ArrayList<String>> keys, String list, EntityPlayer player)
	{
		NBTTagList tags = player.getEntityData().func_74761_m(list);
		for (int i = 0; i < tags.func_74745_c(); i++)
			record(keys, player.field_71092_bJ, ((NBTTagString)tags.func_74743_b(i)).field_74751_a);
	}
}
