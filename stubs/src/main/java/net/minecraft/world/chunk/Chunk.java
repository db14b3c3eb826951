// Host stand-in for Minecraft's Chunk: only its biome array.
package net.minecraft.world.chunk;

public class Chunk
{
	/**
	 * Starts all zeros here; Minecraft starts it at -1, biome not yet set.
	 */
	private byte[] blockBiomeArray = new byte[256];

	/** The biome ids, 16 by 16, z major. */
	public byte[] func_76605_m()
	{
		return blockBiomeArray;
	}

	public void func_76616_a(byte[] biomes)
	{
		this.blockBiomeArray = biomes;
	}
}
