package example;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import host.Record;
import host.SinglePlayer;

import net.minecraft.util.StatCollector;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.client.gui.GuiResearchBrowser;
import thaumcraft.client.lib.PlayerNotifications;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.lib.PacketHandler;
import thaumcraft.common.lib.research.ScanManager;

/**
 * Loads the network part as Forge does, logs a player in to a single player game, completes a research and
 * discovers an aspect on the server, delivers the packets as FML does, and prints what the client now knows.
 */
public class NetworkExample
{
	public static void main(String[] args) throws Exception
	{
		Loader.loadMod(Thaumcraft.class, Side.CLIENT);
		SinglePlayer game = new SinglePlayer("Player");
		game.login();
		// Delivers whatever the login handlers sent, so the next deliver() carries only the
		// packets sent after it.
		game.deliver();

		// The server's state changes and its packets only wait in PacketDispatcher.queue. The
		// client sees none of it until the deliver() below, which runs handlers until the queue is
		// empty.
		Thaumcraft.proxy.getResearchManager().completeResearch(game.serverPlayer, "@ASPECTS");
		PacketHandler.sendResearchCompletePacket("@ASPECTS", game.serverPlayer);
		ScanManager.checkAndSyncAspectKnowledge(game.serverPlayer, Aspect.FIRE, 5);
		game.deliver();

		System.out.println("research: " + GuiResearchBrowser.completedResearch.get("Player"));
		AspectList aspects = Thaumcraft.proxy.getPlayerKnowledge().getAspectsDiscovered("Player");
		for (Aspect aspect : aspects.getAspects())
			System.out.println("aspect: " + aspect.getName() + ", pool " + aspects.getAmount(aspect));
		for (PlayerNotifications.Notification notification : PlayerNotifications.notificationList)
			System.out.println("notification: " + notification.text);
		Record.print();
	}
}
