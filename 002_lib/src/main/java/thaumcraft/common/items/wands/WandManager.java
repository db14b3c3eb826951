package thaumcraft.common.items.wands;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class WandManager
{
	/**
	 * Swaps the wand's focus for the first focus in the player's inventory; where there is none, takes the focus off
	 * into the first empty slot.
	 */
	public static void changeFocus(ItemStack wand, World world, EntityPlayer player)
	{
		// The stack must hold an ItemWandCasting, or the cast throws.
		ItemWandCasting wandItem = (ItemWandCasting)wand.func_77973_b();
		ItemStack[] inventory = player.field_71071_by.field_70462_a;
		ItemStack old = wandItem.getFocus(wand);
		for (int slot = 0; slot < inventory.length; slot++)
			if (inventory[slot] != null && inventory[slot].func_77973_b() instanceof ItemFocus)
			{
				wandItem.setFocus(wand, inventory[slot]);
				// The old focus takes the new one's slot; a wand with none leaves that slot empty.
				inventory[slot] = old;
				return;
			}
		// Runs only when no focus was found and the wand has one; with no empty slot nothing
		// changes.
		for (int slot = 0; slot < inventory.length && old != null; slot++)
			if (inventory[slot] == null)
			{
				wandItem.setFocus(wand, null);
				inventory[slot] = old;
				return;
			}
	}
}
