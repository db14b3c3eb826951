// Host stand-in for Minecraft's RenderItem: drawing an item records it, once per mini block.
package net.minecraft.client.renderer.entity;

import host.Record;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;

public class RenderItem
{
	protected RenderManager renderManager;

	/** Sets the render manager. */
	public void func_76976_a(RenderManager manager)
	{
		this.renderManager = manager;
	}

	/** Draws the entity's stack at x, y, z. */
	public void func_77014_a(EntityItem entity, double x, double y, double z, float yaw, float partialTicks)
	{
		ItemStack stack = entity.func_92059_d();
		for (int i = 0; i < getMiniBlockCount(stack); i++)
			Record.add("item", stack.toString(), "bob " + shouldBob() + ", spread " + shouldSpreadItems(), x, y, z);
	}

	public byte getMiniBlockCount(ItemStack stack)
	{
		return (byte)(stack.field_77994_a > 20 ? 4 : stack.field_77994_a > 5 ? 3 : stack.field_77994_a > 1 ? 2 : 1);
	}

	public boolean shouldBob()
	{
		return true;
	}

	public boolean shouldSpreadItems()
	{
		return true;
	}
}
