package thaumcraft.common.tiles;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.common.lib.Utils;

/** A mirror, linked or not to another. Its packet: int x, y, z, boolean linked, int x, y, z and dimension of the link. */
public class TileMirror extends TileEntity
{
	public boolean linked;
	public int linkX, linkY, linkZ, linkDim;

	public static void handlePacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		// All five values are read before the check, and the link is read even when linked is
		// false, so the packet is consumed whole.
		boolean linked = dat.readBoolean();
		int x = dat.readInt();
		int y = dat.readInt();
		int z = dat.readInt();
		int dim = dat.readInt();
		if (tile instanceof TileMirror)
		{
			TileMirror mirror = (TileMirror)tile;
			mirror.linked = linked;
			mirror.linkX = x;
			mirror.linkY = y;
			mirror.linkZ = z;
			mirror.linkDim = dim;
		}
	}
}
