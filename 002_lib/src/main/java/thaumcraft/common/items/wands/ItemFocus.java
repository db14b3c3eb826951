package thaumcraft.common.items.wands;

import net.minecraft.item.Item;

/** A focus, which a wand holds. */
public class ItemFocus extends Item
{
	/**
	 * WandManager finds foci by instanceof, so subclasses count too.
	 */
	public ItemFocus(int id)
	{
		super(id);
	}
}
