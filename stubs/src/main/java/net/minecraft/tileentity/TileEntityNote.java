// Host stand-in for Minecraft's TileEntityNote.
package net.minecraft.tileentity;

public class TileEntityNote extends TileEntity
{
	/** The note's pitch. */
	public byte field_70416_a;
}
