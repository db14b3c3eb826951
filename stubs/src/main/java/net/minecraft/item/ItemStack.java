// Host stand-in for Minecraft's ItemStack.
package net.minecraft.item;

public final class ItemStack
{
	public int field_77994_a;
	public int field_77993_c;
	private int itemDamage;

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

	@Override
	public String toString()
	{
		return field_77994_a + "x" + field_77993_c + "@" + itemDamage;
	}
}
