// Host stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack
{
	public int field_77994_a;
	public int field_77993_c;
	private int itemDamage;
	private NBTTagCompound stackTagCompound;

	public ItemStack(int id, int size, int damage)
	{
		this.field_77993_c = id;
		this.field_77994_a = size;
		this.itemDamage = damage;
	}

	public ItemStack(Item item, int size, int damage)
	{
		this(item.field_77779_bT, size, damage);
	}

	/** The damage, or the item's variant. */
	public int func_77960_j()
	{
		return itemDamage;
	}

	public Item func_77973_b()
	{
		return Item.field_77698_e[field_77993_c];
	}

	public boolean func_77942_o()
	{
		return stackTagCompound != null;
	}

	public NBTTagCompound func_77978_p()
	{
		return stackTagCompound;
	}

	public void func_77982_d(NBTTagCompound tag)
	{
		this.stackTagCompound = tag;
	}

	/** Writes the stack into the compound. */
	public NBTTagCompound func_77955_b(NBTTagCompound tag)
	{
		tag.func_74777_a("id", (short)field_77993_c);
		tag.func_74777_a("Count", (short)field_77994_a);
		tag.func_74777_a("Damage", (short)itemDamage);
		if (stackTagCompound != null)
			tag.func_74766_a("tag", stackTagCompound);
		return tag;
	}

	/** The stack the compound holds. */
	public static ItemStack func_77949_a(NBTTagCompound tag)
	{
		// Always returns a stack, unlike Minecraft, which gives null when the id names no item.
		ItemStack stack = new ItemStack(tag.func_74765_d("id"), tag.func_74765_d("Count"), tag.func_74765_d("Damage"));
		if (tag.func_74764_b("tag"))
			stack.stackTagCompound = tag.func_74775_l("tag");
		return stack;
	}

	/**
	 * Prints the numeric id, unlike Minecraft, which prints the item's unlocalized name.
	 */
	@Override
	public String toString()
	{
		return field_77994_a + "x" + field_77993_c + "@" + itemDamage;
	}
}
