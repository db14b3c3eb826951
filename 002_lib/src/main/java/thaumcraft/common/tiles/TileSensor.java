package thaumcraft.common.tiles;

import net.minecraft.tileentity.TileEntity;

/** A sensor, tuned to a note. */
public class TileSensor extends TileEntity
{
	/**
	 * Copied to the client by the note fetch packet in the test.
	 */
	public byte note;
}
