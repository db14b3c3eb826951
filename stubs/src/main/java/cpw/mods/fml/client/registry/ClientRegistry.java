// Host stand-in for FML's ClientRegistry: binds a tile renderer where Minecraft looks it up.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry
{
	public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tileEntityClass, TileEntitySpecialRenderer specialRenderer)
	{
		// Unlike FML, never sets the renderer's tileEntityRenderer.
		TileEntityRenderer.field_76963_a.field_76966_m.put(tileEntityClass, specialRenderer);
	}
}
