package thaumcraft.common.entities.golems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A golem bell: it keeps its markers in its stack's NBT, under "markers". */
public class ItemGolemBell extends Item
{
	public ItemGolemBell(int id)
	{
		super(id);
	}

	public static void resetMarkers(ItemStack stack, World world, EntityPlayer player)
	{
		// Checked first: a stack without NBT has no markers to remove.
		if (stack.func_77942_o())
			stack.func_77978_p().func_82580_o("markers");
	}
}
