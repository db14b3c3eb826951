package thaumcraft.common.tiles;

import com.google.common.io.ByteArrayDataInput;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.common.lib.Utils;

/** A pressure plate with a setting for what triggers it. Its packet: int x, y, z, byte setting. */
public class TileArcanePressurePlate extends TileEntity
{
	public byte setting;

	public static void handlePacket(ByteArrayDataInput dat)
	{
		TileEntity tile = Utils.readClientTile(dat);
		// Read before the type check, so the packet is consumed even where no plate stands.
		byte setting = dat.readByte();
		if (tile instanceof TileArcanePressurePlate)
			((TileArcanePressurePlate)tile).setting = setting;
	}
}
