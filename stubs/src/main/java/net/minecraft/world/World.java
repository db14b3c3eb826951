// Host stand-in for Minecraft's World: its tiles, entities and chunks' biomes, without terrain.
package net.minecraft.world;

import host.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.chunk.Chunk;

public class World
{
	public final WorldProvider field_73011_w = new WorldProvider();
	public Random field_73012_v = new Random();
	/** The players. */
	public final List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
	private final List<Entity> loadedEntityList = new ArrayList<Entity>();
	private final Map<List<Integer>, TileEntity> tiles = new HashMap<List<Integer>, TileEntity>();
	private final Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();

	public World(int dimension)
	{
		field_73011_w.field_76574_g = dimension;
	}

	/** The tile at x, y, z, or null. */
	public TileEntity func_72796_p(int x, int y, int z)
	{
		return tiles.get(Arrays.asList(x, y, z));
	}

	/** Places the tile at x, y, z. */
	public void func_72837_a(int x, int y, int z, TileEntity tile)
	{
		tile.field_70331_k = this;
		tile.field_70329_l = x;
		tile.field_70330_m = y;
		tile.field_70327_n = z;
		tiles.put(Arrays.asList(x, y, z), tile);
	}

	/** The height of the ground at x, z: this world has no terrain. */
	public int func_72976_f(int x, int z)
	{
		return 0;
	}

	/** Spawns the entity. */
	public boolean func_72838_d(Entity entity)
	{
		loadedEntityList.add(entity);
		if (entity instanceof EntityPlayer)
			field_73010_i.add((EntityPlayer)entity);
		// Always true here; Minecraft refuses a non-player whose chunk is not loaded.
		return true;
	}

	/** The entity of that id, or null. */
	public Entity func_73045_a(int id)
	{
		for (Entity entity : loadedEntityList)
			if (entity.field_70157_k == id)
				return entity;
		return null;
	}

	/** The player of that name, or null. */
	public EntityPlayer func_72924_a(String name)
	{
		for (EntityPlayer player : field_73010_i)
			if (player.field_71092_bJ.equals(name))
				return player;
		return null;
	}

	/** Marks the block for an update to the clients. */
	public void func_72845_h(int x, int y, int z)
	{
	}

	/** Plays a sound at x, y, z. */
	public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean delayed)
	{
		Record.add("sound", sound, String.format("volume %.2f pitch %.2f", volume, pitch), x, y, z);
	}

	/** The chunk holding block x, z. */
	public Chunk func_72938_d(int x, int z)
	{
		List<Integer> key = Arrays.asList(x >> 4, z >> 4);
		// A missing chunk is made empty here; Minecraft loads or generates it.
		if (!chunks.containsKey(key))
			chunks.put(key, new Chunk());
		return chunks.get(key);
	}
}
