// Host stand-in for Minecraft's TileEntityRenderer: the tile renderers by tile class.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

public class TileEntityRenderer
{
	public static TileEntityRenderer field_76963_a = new TileEntityRenderer();

	/** The special renderers by tile class. */
	public final Map<Class, TileEntitySpecialRenderer> field_76966_m = new HashMap<Class, TileEntitySpecialRenderer>();

	/** The special renderer of a tile class. */
	public TileEntitySpecialRenderer func_76951_a(Class tileEntityClass)
	{
		// Exact class only; Minecraft also tries superclasses.
		return field_76966_m.get(tileEntityClass);
	}
}
