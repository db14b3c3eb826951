package thaumcraft.common.tiles;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.common.lib.Utils;

/** A tile with an owner. Its packet: int x, y, z, then the owner: short length and its chars. */
public class TileOwned extends TileEntity
{
	public String owner = "";

	public static void handlePacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		StringBuilder owner = new StringBuilder();
		// The length is read once, then chars until the owner has that many, so a length of 0 or
		// below gives an empty owner.
		for (short length = dat.readShort(); owner.length() < length; )
			owner.append(dat.readChar());
		if (tile instanceof TileOwned)
			((TileOwned)tile).owner = owner.toString();
	}
}
