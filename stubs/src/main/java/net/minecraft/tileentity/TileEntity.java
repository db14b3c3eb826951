// Host stand-in for Minecraft's TileEntity.
package net.minecraft.tileentity;

import net.minecraft.world.World;

public class TileEntity
{
	public World field_70331_k;
	public int field_70329_l, field_70330_m, field_70327_n;

	/** Marks the tile changed. */
	public void func_70296_d()
	{
	}
}
