/*
 * Registers the client renderers: one item renderer for the seat, and one for each back style
 * built with its style number. The loop pairs style n with SEAT_BACK_IDS[n - 1], so the array
 * order must match the styles. The dinner plate and disc rack tile classes each get one special
 * renderer.
 */
package jds.bibliocraft;

import cpw.mods.fml.client.registry.ClientRegistry;

import jds.bibliocraft.rendering.ItemSeatBackRenderer;
import jds.bibliocraft.rendering.ItemSeatRenderer;
import jds.bibliocraft.rendering.TileEntityDinnerPlateRenderer;
import jds.bibliocraft.rendering.TileEntityDiscRackRenderer;
import jds.bibliocraft.tileentities.TileEntityDinnerPlate;
import jds.bibliocraft.tileentities.TileEntityDiscRack;

import net.minecraftforge.client.MinecraftForgeClient;

public class ClientProxy extends CommonProxy
{
	@Override
	public void registerRenderers()
	{
		MinecraftForgeClient.registerItemRenderer(BiblioCraft.SEAT_ID, new ItemSeatRenderer());
		// The back styles are 1 to 5, one item each.
		for (int style = 1; style <= BiblioCraft.SEAT_BACK_IDS.length; style++)
			MinecraftForgeClient.registerItemRenderer(BiblioCraft.SEAT_BACK_IDS[style - 1], new ItemSeatBackRenderer(style));
		// A renderer is bound by class, so this one instance draws every dinner plate tile.
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityDinnerPlate.class, new TileEntityDinnerPlateRenderer());
		ClientRegistry.bindTileEntitySpecialRenderer(TileEntityDiscRack.class, new TileEntityDiscRackRenderer());
	}
}
