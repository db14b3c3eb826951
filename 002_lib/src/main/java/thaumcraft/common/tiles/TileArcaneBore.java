package thaumcraft.common.tiles;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.common.lib.Utils;

/**
 * A bore, facing one way and digging one block. Its packet: int x, y, z, int orientation. Its dig packet: int x, y, z,
 * then int x, y, z of the block being dug.
 */
public class TileArcaneBore extends TileEntity
{
	public int orientation;
	public int digX, digY, digZ;

	public static void handlePacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		// Read before the type check, so the whole packet is consumed even when no bore stands
		// there.
		int orientation = dat.readInt();
		if (tile instanceof TileArcaneBore)
			((TileArcaneBore)tile).orientation = orientation;
	}

	public static void handleDigPacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		// Also read in full before the check. These are the coordinates of the block being dug.
		int x = dat.readInt();
		int y = dat.readInt();
		int z = dat.readInt();
		if (tile instanceof TileArcaneBore)
		{
			((TileArcaneBore)tile).digX = x;
			((TileArcaneBore)tile).digY = y;
			((TileArcaneBore)tile).digZ = z;
		}
	}
}
