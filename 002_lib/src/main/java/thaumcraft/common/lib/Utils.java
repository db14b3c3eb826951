package thaumcraft.common.lib;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

import thaumcraft.common.Thaumcraft;

public class Utils
{
	/** Writes the biome's id into its chunk's biome array at x, z. */
	public static void setBiomeAt(World world, int x, int z, BiomeGenBase biome)
	{
		Chunk chunk = world.func_72938_d(x, z);
		byte[] biomes = chunk.func_76605_m();
		// One byte per column, rows of 16 by z: x 3, z 18 gives (2 << 4) | 3 = 35. & 15 keeps
		// negatives in range: x -1 gives 15.
		biomes[(z & 15) << 4 | x & 15] = (byte)biome.field_76756_M;
		chunk.func_76616_a(biomes);
	}

	/** Reads int x, y, z from a tile packet: the tile there in the client's world, or null. */
	public static TileEntity readClientTile(ByteArrayDataInput dat)
	{
		// Read in x, y, z order, as the sender must write them.
		int x = dat.readInt();
		int y = dat.readInt();
		int z = dat.readInt();
		World world = Thaumcraft.proxy.getClientWorld();
		// A server's proxy returns no world, so this gives null there.
		return world == null ? null : world.func_72796_p(x, y, z);
	}
}
