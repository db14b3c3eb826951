/*
 * Holds a dinner plate's three item slots and its angle for the renderer; each slot write also
 * calls func_70296_d.
 */
package jds.bibliocraft.tileentities;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

/** A dinner plate: three stacks, turned to one of four angles. */
public class TileEntityDinnerPlate extends TileEntity implements IInventory
{
	private final ItemStack[] inventory = new ItemStack[3];
	private int angle;

	@Override
	public ItemStack func_70301_a(int slot)
	{
		// A slot outside 0 to 2 throws; an empty slot reads as null.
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
		// Any int is stored unchecked; the tests use 0 to 3.
		this.angle = angle;
	}
}
