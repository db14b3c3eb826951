package jds.bibliocraft.tileentities;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/** A disc rack: nine stacks, turned to an angle and a vertical angle, and on a wall turned or not. */
public class TileEntityDiscRack extends TileEntity implements IInventory
{
	/**
	 * Nine slots, 0 to 8; null marks an empty one and any other index throws.
	 */
	private final ItemStack[] inventory = new ItemStack[9];
	/**
	 * The tests use angle 0 to 3 and vertAngle 0 to 2; the setters check neither.
	 */
	private int angle;
	private int vertAngle;
	/**
	 * Only stored here; it is read back through getWallRotation.
	 */
	private boolean wallRotation;

	@Override
	public ItemStack func_70301_a(int slot)
	{
		return inventory[slot];
	}

	@Override
	public void func_70299_a(int slot, ItemStack stack)
	{
		inventory[slot] = stack;
		func_70296_d();
	}

	public int getAngle()
	{
		return angle;
	}

	public void setAngle(int angle)
	{
		this.angle = angle;
	}

	public int getVertAngle()
	{
		return vertAngle;
	}

	public void setVertAngle(int vertAngle)
	{
		this.vertAngle = vertAngle;
	}

	public boolean getWallRotation()
	{
		return wallRotation;
	}

	public void setWallRotation(boolean wallRotation)
	{
		this.wallRotation = wallRotation;
	}
}
