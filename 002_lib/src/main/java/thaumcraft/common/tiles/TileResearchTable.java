package thaumcraft.common.tiles;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.api.aspects.AspectList;

/** A research table: its bonus aspects, and a 9 by 9 grid of runes, 0 where there is none. */
public class TileResearchTable extends TileEntity
{
	public AspectList bonusAspects = new AspectList();
	public byte[][] runes = new byte[9][9];

	/** Moves the rune at xx, yy to tx, ty, where that place is free. */
	public void moveRune(int xx, int yy, int tx, int ty)
	{
		// Indices must lie in 0 to 8. An occupied target leaves both places unchanged and
		// func_70296_d uncalled.
		if (runes[tx][ty] == 0)
		{
			runes[tx][ty] = runes[xx][yy];
			runes[xx][yy] = 0;
			func_70296_d();
		}
	}
}
