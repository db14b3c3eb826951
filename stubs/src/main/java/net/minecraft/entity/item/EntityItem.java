// Host stand-in for Minecraft's EntityItem.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
	private final ItemStack stack;
	/** Where the bobbing starts. */
	public float field_70290_d;

	public EntityItem(World world, double x, double y, double z, ItemStack stack)
	{
		super(world);
		func_70107_b(x, y, z);
		this.stack = stack;
	}

	/** The stack carried. */
	public ItemStack func_92059_d()
	{
		return stack;
	}
}
