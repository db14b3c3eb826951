package thaumcraft.common.tiles;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.common.lib.Utils;

/** The base a bore stands on, facing one way. Its packet: int x, y, z, int orientation. */
public class TileArcaneBoreBase extends TileEntity
{
	public int orientation;

	public static void handlePacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		// Read before the type check, so the packet is consumed whatever tile, if any, stands
		// there.
		int orientation = dat.readInt();
		if (tile instanceof TileArcaneBoreBase)
			((TileArcaneBoreBase)tile).orientation = orientation;
	}
}
