// Host stand-in for Minecraft's BiomeGenBase.
package net.minecraft.world.biome;

public class BiomeGenBase
{
	/** The biomes by id. */
	public static final BiomeGenBase[] field_76773_a = new BiomeGenBase[256];

	public final int field_76756_M;

	public BiomeGenBase(int id)
	{
		this.field_76756_M = id;
		field_76773_a[id] = this;
	}
}
