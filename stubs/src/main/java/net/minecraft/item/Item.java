// Host stand-in for Minecraft's Item.
package net.minecraft.item;

public class Item
{
	/** The items by item id. */
	public static Item[] field_77698_e = new Item[32000];

	public final int field_77779_bT;

	public Item(int id)
	{
		this.field_77779_bT = 256 + id;
		field_77698_e[field_77779_bT] = this;
	}
}
