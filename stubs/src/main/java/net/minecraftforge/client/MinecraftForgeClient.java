// Host stand-in for Forge's MinecraftForgeClient: the item renderer registry and the lookup Minecraft makes.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;

public class MinecraftForgeClient
{
	private static final Map<Integer, IItemRenderer> customItemRenderers = new HashMap<Integer, IItemRenderer>();

	public static void registerItemRenderer(int itemID, IItemRenderer renderer)
	{
		customItemRenderers.put(itemID, renderer);
	}

	public static IItemRenderer getItemRenderer(ItemStack item, ItemRenderType type)
	{
		IItemRenderer renderer = customItemRenderers.get(item.field_77993_c);
		return renderer != null && renderer.handleRenderType(item, type) ? renderer : null;
	}
}
