// Host stand-in for Minecraft's InventoryPlayer.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
	public ItemStack[] field_70462_a = new ItemStack[36];
	/** The slot held. */
	public int field_70461_c;

	/** The stack held. */
	public ItemStack func_70448_g()
	{
		// Minecraft gives null outside slots 0-8; this indexes any slot.
		return field_70462_a[field_70461_c];
	}
}
