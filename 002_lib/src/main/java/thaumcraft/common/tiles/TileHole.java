package thaumcraft.common.tiles;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.common.lib.Utils;

/** A hole that closes when its countdown runs out. Its packet: int x, y, z, short countdown. */
public class TileHole extends TileEntity
{
	public short countdown;

	public static void handlePacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		// Read whether or not a hole is there, so the packet is always consumed whole.
		short countdown = dat.readShort();
		if (tile instanceof TileHole)
			((TileHole)tile).countdown = countdown;
	}
}
