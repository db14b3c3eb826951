// Host stand-in for Minecraft's Block.
package net.minecraft.block;

import net.minecraft.world.World;

public class Block
{
	/** The blocks by block id. */
	public static final Block[] field_71973_m = new Block[4096];
	/** Stone. */
	public static final Block field_71981_t = new Block(1, new StepSound("stone", 1.0F, 1.0F));

	public final int field_71990_ca;
	/** The step sound. */
	public StepSound field_72020_cn;

	public Block(int id, StepSound stepSound)
	{
		this.field_71990_ca = id;
		this.field_72020_cn = stepSound;
		// Overwrites a taken id; Minecraft throws IllegalArgumentException.
		field_71973_m[id] = this;
	}

	/** The colour the block is tinted with at x, y, z: white unless a block says otherwise. */
	public int func_71920_b(World world, int x, int y, int z)
	{
		return 16777215;
	}
}
