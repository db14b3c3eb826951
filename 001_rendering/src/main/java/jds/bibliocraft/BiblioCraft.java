/*
 * Declares the item ids for the seat and its five back styles, and at initialization hands
 * renderer registration to whichever proxy FML picked for the running side.
 */
package jds.bibliocraft;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;

@Mod(modid = "bibliocraft")
public class BiblioCraft
{
	public static final int SEAT_ID = 26500;
	/** The seat backs of styles 1 to 5. */
	public static final int[] SEAT_BACK_IDS = {26501, 26502, 26503, 26504, 26505};

	@SidedProxy(clientSide = "jds.bibliocraft.ClientProxy", serverSide = "jds.bibliocraft.CommonProxy")
	public static CommonProxy proxy;

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		proxy.registerRenderers();
	}
}
