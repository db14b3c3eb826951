/*
 * At initialization, one PacketHandler is registered on both of its channels and as the connection
 * handler. Then the BASICS research category is created and the auto-unlocking ASPECTS research is
 * put in it.
 */
package thaumcraft.common;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchItem;
import thaumcraft.common.lib.PacketHandler;

@Mod(modid = "Thaumcraft")
public class Thaumcraft
{
	@SidedProxy(clientSide = "thaumcraft.client.ClientProxy", serverSide = "thaumcraft.common.CommonProxy")
	public static CommonProxy proxy;

	@Mod.EventHandler
	public void init(FMLInitializationEvent event)
	{
		PacketHandler packetHandler = new PacketHandler();
		NetworkRegistry.instance().registerChannel(packetHandler, PacketHandler.CHANNEL);
		NetworkRegistry.instance().registerChannel(packetHandler, PacketHandler.CHANNEL_FX);
		NetworkRegistry.instance().registerConnectionHandler(packetHandler);

		// registerResearchItem looks its category up, so the category must be registered before
		// it.
		ResearchCategories.registerCategory("BASICS");
		new ResearchItem("ASPECTS", "BASICS").setAutoUnlock().registerResearchItem();
	}
}
