// Host stand-in for Minecraft's TileEntitySpecialRenderer.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.Minecraft;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public abstract class TileEntitySpecialRenderer
{
	/** Renders the tile at x, y, z. */
	public abstract void func_76894_a(TileEntity tileEntity, double x, double y, double z, float partialTicks);

	/** Binds the texture. */
	protected void func_110628_a(ResourceLocation location)
	{
		Minecraft.func_71410_x().field_71446_o.func_110577_a(location);
	}
}
