package thaumcraft.common.items.wands;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** A wand: it keeps its focus in its stack's NBT. */
public class ItemWandCasting extends Item
{
	public ItemWandCasting(int id)
	{
		super(id);
	}

	/** The wand's focus, or null. */
	public ItemStack getFocus(ItemStack wand)
	{
		// Both checks come first: without NBT or a focus tag the wand has no focus.
		return wand.func_77942_o() && wand.func_77978_p().func_74764_b("focus") ? ItemStack.func_77949_a(wand.func_77978_p().func_74775_l("focus")) : null;
	}

	/** Puts the focus on the wand, or takes it off for null. */
	public void setFocus(ItemStack wand, ItemStack focus)
	{
		// A bare wand gets NBT first so the focus can be written or removed.
		if (!wand.func_77942_o())
			wand.func_77982_d(new NBTTagCompound());
		if (focus == null)
			wand.func_77978_p().func_82580_o("focus");
		else
			wand.func_77978_p().func_74766_a("focus", focus.func_77955_b(new NBTTagCompound()));
	}
}
