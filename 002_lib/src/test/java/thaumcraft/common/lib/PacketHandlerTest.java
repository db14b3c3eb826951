/*
 * Runs the mod's packet traffic inside a simulated single-player game. The mod is loaded once for
 * the class. Each test starts a new game with a new player name, because the proxy's maps and
 * PlayerKnowledge are keyed by name and outlive a single test. A test sends packets through
 * PacketHandler's send methods, or as raw bytes through sendToClient, and game.deliver() passes
 * them to the handlers. deliverFromAnotherPlayer shows that server handlers act only for the
 * player who sent the packet. The checks read the proxy's records, tile fields, client
 * notifications and the recorded sounds, particles and packets.
 */
package thaumcraft.common.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.relauncher.Side;

import host.Record;
import host.SinglePlayer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityNote;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchItem;
import thaumcraft.api.research.ScanResult;
import thaumcraft.client.ClientProxy;
import thaumcraft.client.fx.FXBoreParticles;
import thaumcraft.client.gui.GuiResearchBrowser;
import thaumcraft.client.lib.GUITicker;
import thaumcraft.client.lib.PlayerNotifications;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.config.Config;
import thaumcraft.common.entities.golems.ItemGolemBell;
import thaumcraft.common.items.armor.Hover;
import thaumcraft.common.items.wands.ItemFocus;
import thaumcraft.common.items.wands.ItemWandCasting;
import thaumcraft.common.lib.research.PlayerKnowledge;
import thaumcraft.common.lib.research.ResearchManager;
import thaumcraft.common.tiles.TileArcaneBore;
import thaumcraft.common.tiles.TileArcaneBoreBase;
import thaumcraft.common.tiles.TileArcanePressurePlate;
import thaumcraft.common.tiles.TileHole;
import thaumcraft.common.tiles.TileInfusionMatrix;
import thaumcraft.common.tiles.TileMirror;
import thaumcraft.common.tiles.TileOwned;
import thaumcraft.common.tiles.TilePedestal;
import thaumcraft.common.tiles.TileResearchTable;
import thaumcraft.common.tiles.TileSensor;

/** Each packet sent as the mod sends it and delivered, as FML does, to the handler that the start registered. */
public class PacketHandlerTest
{
	/**
	 * Items with fixed ids 1000, 1001 and 1002, shared by every test; the item-key test builds its
	 * stacks from them.
	 */
	private static final ItemWandCasting WAND = new ItemWandCasting(1000);
	private static final ItemFocus FOCUS = new ItemFocus(1001);
	private static final ItemGolemBell BELL = new ItemGolemBell(1002);
	/**
	 * Counts the starts so that each test's player name is new.
	 */
	private static int games;
	private SinglePlayer game;
	private String name;
	private PlayerKnowledge knowledge;
	private ResearchManager research;

	@BeforeClass
	public static void load() throws Exception
	{
		Loader.loadMod(Thaumcraft.class, Side.CLIENT);
		// A virtual research under BASICS; the research test expects it to be recorded but never
		// shown in the popup.
		new ResearchItem("HIDDEN", "BASICS").setVirtual().registerResearchItem();
	}

	@Before
	public void start()
	{
		// The pre-increment makes the first name Player1.
		name = "Player" + ++games;
		game = new SinglePlayer(name);
		// Read afresh at each start, because the login test replaces Thaumcraft.proxy and the
		// replacement stays for the tests after it.
		knowledge = Thaumcraft.proxy.getPlayerKnowledge();
		research = Thaumcraft.proxy.getResearchManager();
		// These client lists are static and the tests assert their exact contents, so each test
		// starts them empty.
		PlayerNotifications.notificationList.clear();
		GuiResearchBrowser.highlightedItem.clear();
		GUITicker.researchPopup.queue.clear();
	}

	/** Sends a packet of that id and those values to the client and delivers it. */
	private void sendToClient(int id, Object... values) throws Exception
	{
		// Layout: one byte for the id, then each value in order: an Integer as int, a Short as
		// short, a Byte as byte, a Boolean as boolean, and anything else as a String. The type of
		// a value picks its width, so 40 must be passed as (short)40. For example, TILE_OWNED with
		// 1, 1, 0, "Owner" gives 1 + 12 + 2 + 10 = 25 bytes.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		dos.writeByte(id);
		for (Object value : values)
			if (value instanceof Integer)
				dos.writeInt((Integer)value);
			else if (value instanceof Short)
				dos.writeShort((Short)value);
			else if (value instanceof Byte)
				dos.writeByte((Byte)value);
			else if (value instanceof Boolean)
				dos.writeBoolean((Boolean)value);
			else
			{
				// The length counts chars, not bytes; writeChars writes two bytes for each char,
				// the form TileOwned reads back.
				dos.writeShort(((String)value).length());
				dos.writeChars((String)value);
			}
		Packet250CustomPayload packet = new Packet250CustomPayload();
		packet.field_73630_a = "TC";
		packet.field_73629_c = bos.toByteArray();
		// It goes to the server-side player and is delivered like the mod's own packets, so the
		// client handler reads it.
		PacketDispatcher.sendPacketToPlayer(packet, game.serverPlayer);
		game.deliver();
	}

	/** Delivers what was sent to the server as though another player had sent it. */
	private void deliverFromAnotherPlayer()
	{
		// The sender is a new server player named Other, not the game's player; the tests that use
		// this expect the packet to change nothing.
		NetworkRegistry.instance().deliver(new EntityPlayerMP(game.serverWorld, "Other"), game.clientPlayer);
	}

	private List<String> notifications()
	{
		// Each text gets " / " and the aspect's tag when its notification carries an aspect, so a
		// test can tell which aspect a message refers to.
		List<String> texts = new ArrayList<String>();
		for (PlayerNotifications.Notification notification : PlayerNotifications.notificationList)
			texts.add(notification.text + (notification.aspect == null ? "" : " / " + notification.aspect.getTag()));
		return texts;
	}

	/**
	 * The completions and aspects go into the server player's NBT; after the proxy is replaced,
	 * only that NBT can bring them back at login.
	 */
	@Test
	public void loginLoadsThePlayersSavedKnowledgeAndTheClientTakesItAndTheServersConfig()
	{
		research.completeResearch(game.serverPlayer, "OLD");
		research.completeScannedObject(game.serverPlayer, "@1:0");
		research.completeScannedEntity(game.serverPlayer, "@EntityItem");
		research.completeScannedPhenomena(game.serverPlayer, "@storm");
		research.completeAspect(game.serverPlayer, Aspect.FIRE, (short)7);
		research.updateAspectNBT(game.serverPlayer);
		// The game starts again: the player keeps only its NBT.
		Thaumcraft.proxy = new ClientProxy();
		knowledge = Thaumcraft.proxy.getPlayerKnowledge();
		Config.allowCheatSheet = true;
		Config.wardedStone = false;

		// Straight after login nothing has reached the client yet: no aspects, and an empty list
		// of completed research.
		game.login();
		assertNull(knowledge.getAspectsDiscovered(name));
		assertEquals(new ArrayList<String>(), GuiResearchBrowser.completedResearch.get(name));
		// The config values are flipped after login but before delivery. The checks below expect
		// true and false, the values at login, so the packet carries the values as they were when
		// it was sent.
		Config.allowCheatSheet = false;
		Config.wardedStone = true;
		game.deliver();

		// The saved OLD comes back, followed by ASPECTS.
		assertEquals(Arrays.asList("OLD", "ASPECTS"), GuiResearchBrowser.completedResearch.get(name));
		assertEquals(Arrays.asList("@1:0"), Thaumcraft.proxy.getScannedObjects().get(name));
		assertEquals(Arrays.asList("@EntityItem"), Thaumcraft.proxy.getScannedEntities().get(name));
		assertEquals(Arrays.asList("@storm"), Thaumcraft.proxy.getScannedPhenomena().get(name));
		assertEquals(7, knowledge.getAspectPoolFor(name, Aspect.FIRE));
		assertTrue(Config.allowCheatSheet);
		assertFalse(Config.wardedStone);

		game.disconnect();
		// Disconnecting brings back the values of Config.CallowCheatSheet and Config.CwardedStone.
		assertEquals(Config.CallowCheatSheet, Config.allowCheatSheet);
		assertEquals(Config.CwardedStone, Config.wardedStone);
	}

	@Test
	public void researchCompleteShowsResearchCluesAndFailedCluesEachItsOwnWay()
	{
		// Both keys are recorded, but only ASPECTS goes to the popup queue, since HIDDEN is
		// virtual. ASPECTS and BASICS are highlighted.
		PacketHandler.sendResearchCompletePacket("ASPECTS", game.serverPlayer);
		PacketHandler.sendResearchCompletePacket("HIDDEN", game.serverPlayer);
		game.deliver();
		assertEquals(Arrays.asList("ASPECTS", "HIDDEN"), ResearchManager.getResearchForPlayer(name));
		assertEquals(Arrays.asList(ResearchCategories.getResearch("ASPECTS")), GUITicker.researchPopup.queue);
		assertEquals(Arrays.asList("ASPECTS", "BASICS"), GuiResearchBrowser.highlightedItem);
		assertEquals(0, notifications().size());

		// A key starting with @ is recorded and notified with the learn sound. A key starting with
		// # is notified only and never recorded. Neither adds to the popup queue, which stays at
		// 1.
		PacketHandler.sendResearchCompletePacket("@CLUE", game.serverPlayer);
		PacketHandler.sendResearchCompletePacket("#CF", game.serverPlayer);
		game.deliver();
		assertEquals(Arrays.asList("ASPECTS", "HIDDEN", "@CLUE"), ResearchManager.getResearchForPlayer(name));
		assertEquals(Arrays.asList("§aYou have found a clue to new research.", "§cThe clue slips away."), notifications());
		assertEquals("thaumcraft:learn", Record.of("sound").get(0).what);
		assertEquals(1, GUITicker.researchPopup.queue.size());
	}

	@Test
	public void aspectDiscoveryOfAKnownTagDiscoversAndNotifiesAndOfAnUnknownOneNothing()
	{
		// A tag that names no aspect discovers nothing and notifies nothing.
		PacketHandler.sendAspectDiscoveryPacket("nothing", game.serverPlayer);
		game.deliver();
		assertNull(knowledge.getAspectsDiscovered(name));
		assertEquals(0, notifications().size());

		// mud is discovered and notified with the aspect attached, highlighted as ASPECTS and
		// BASICS, with the orb sound.
		PacketHandler.sendAspectDiscoveryPacket("mud", game.serverPlayer);
		game.deliver();
		assertEquals(Arrays.asList(Aspect.MUD), Arrays.asList(knowledge.getAspectsDiscovered(name).getAspects()));
		assertEquals(Arrays.asList("§6New aspect discovered: Mud / mud"), notifications());
		assertEquals(Arrays.asList("ASPECTS", "BASICS"), GuiResearchBrowser.highlightedItem);
		assertEquals("random.orb", Record.of("sound").get(0).what);
	}

	@Test
	public void aspectPoolIsSetForADiscoveredAspectAndNotifiedOnlyForAnAmount()
	{
		knowledge.addDiscoveredAspect(name, Aspect.FIRE);
		// The packet carries the amount added and then the new total. The total 10 is set for
		// fire, which is discovered; water, which is not, stays at 0. One notification names the 3
		// added.
		PacketHandler.sendAspectPoolPacket("fire", (short)3, (short)10, game.serverPlayer);
		PacketHandler.sendAspectPoolPacket("water", (short)3, (short)4, game.serverPlayer);
		game.deliver();
		assertEquals(10, knowledge.getAspectPoolFor(name, Aspect.FIRE));
		assertEquals(0, knowledge.getAspectPoolFor(name, Aspect.WATER));
		assertEquals(Arrays.asList("3 Fire added to your pool. / fire"), notifications());

		// An added amount of 0 still sets the total to 9 but adds no notification.
		PacketHandler.sendAspectPoolPacket("fire", (short)0, (short)9, game.serverPlayer);
		game.deliver();
		assertEquals(9, knowledge.getAspectPoolFor(name, Aspect.FIRE));
		assertEquals(1, notifications().size());
	}

	@Test
	public void aspectCombinationTakesFromPoolOrTableBonusAndDiscoversTheCompound()
	{
		TileResearchTable table = new TileResearchTable();
		table.bonusAspects.add(Aspect.WATER, 1);
		game.serverWorld.func_72837_a(4, 1, 4, table);
		research.completeAspect(game.serverPlayer, Aspect.FIRE, (short)2);
		research.completeAspect(game.serverPlayer, Aspect.WATER, (short)0);

		// The table at 4,1,4 holds one water bonus, and the pools hold fire 2 and water 0. Sent
		// from another player, this combination changes nothing.
		PacketHandler.sendAspectCombinationPacket(Aspect.WATER, Aspect.FIRE, true, false, 4, 1, 4, 0, false, game.clientPlayer);
		deliverFromAnotherPlayer();
		assertEquals(2, knowledge.getAspectPoolFor(name, Aspect.FIRE));
		// With the third argument false and the water pool at 0, nothing is taken. The next packet
		// points at 5,1,5, where there is no table; fire stays at 2.
		PacketHandler.sendAspectCombinationPacket(Aspect.WATER, Aspect.FIRE, false, false, 4, 1, 4, 0, false, game.clientPlayer);
		PacketHandler.sendAspectCombinationPacket(Aspect.WATER, Aspect.FIRE, true, false, 5, 1, 5, 0, false, game.clientPlayer);
		game.deliver();
		assertEquals(2, knowledge.getAspectPoolFor(name, Aspect.FIRE));
		// At 20,1,0 the player is about 16.5 blocks from the table, and the bonus stays at 1.
		// Moving back to 0,1,0 brings it to about 5.7.
		game.serverPlayer.func_70107_b(20, 1, 0);
		PacketHandler.sendAspectCombinationPacket(Aspect.WATER, Aspect.FIRE, true, false, 4, 1, 4, 0, false, game.clientPlayer);
		game.deliver();
		assertEquals(1, table.bonusAspects.size());
		game.serverPlayer.func_70107_b(0, 1, 0);

		// In reach, the combination takes fire from the pool, 2 to 1, and the table's water bonus,
		// 1 to 0. It gives one steam, discovered and then notified as added.
		PacketHandler.sendAspectCombinationPacket(Aspect.WATER, Aspect.FIRE, true, false, 4, 1, 4, 0, false, game.clientPlayer);
		game.deliver();
		assertEquals(1, knowledge.getAspectPoolFor(name, Aspect.FIRE));
		assertEquals(0, table.bonusAspects.size());
		assertEquals(1, knowledge.getAspectPoolFor(name, Aspect.STEAM));
		assertEquals(Arrays.asList("§6New aspect discovered: Steam / steam", "1 Steam added to your pool. / steam"), notifications());

		// After wiping the knowledge, loading the NBT brings back steam 1 and fire 1, so the
		// combination's handler saved the new pools.
		knowledge.wipePlayerKnowledge(name);
		research.loadAspectNBT(game.serverPlayer);
		assertEquals(1, knowledge.getAspectPoolFor(name, Aspect.STEAM));
		assertEquals(1, knowledge.getAspectPoolFor(name, Aspect.FIRE));
	}

	@Test
	public void runeMoveMovesTheRuneToAFreePlaceOnlyForASenderWithinReach()
	{
		TileResearchTable table = new TileResearchTable();
		table.runes[0][0] = 5;
		table.runes[1][1] = 7;
		game.serverWorld.func_72837_a(1, 2, 3, table);
		// The move is sent before the player moves but delivered after it. Reach is therefore
		// judged on delivery, at 1,2,12, 9 blocks away, so rune 7 stays.
		PacketHandler.sendRuneMovePacket((byte)1, (byte)1, (byte)2, (byte)2, 1, 2, 3, 0);
		game.serverPlayer.func_70107_b(1, 2, 12);
		game.deliver();
		assertEquals(7, table.runes[1][1]);
		game.serverPlayer.func_70107_b(0, 1, 0);
		// From 0,1,0, about 3.3 blocks away, rune 5 moves to the free place 4,3.
		PacketHandler.sendRuneMovePacket((byte)0, (byte)0, (byte)4, (byte)3, 1, 2, 3, 0);
		// The second move is refused because 1,1 still holds rune 7.
		PacketHandler.sendRuneMovePacket((byte)4, (byte)3, (byte)1, (byte)1, 1, 2, 3, 0);
		game.deliver();
		assertEquals(0, table.runes[0][0]);
		assertEquals(5, table.runes[4][3]);
		assertEquals(7, table.runes[1][1]);
	}

	@Test
	public void scannedObjectEntityAndPhenomenonAreRecordedForTheSenderOnly()
	{
		Entity thing = new EntityItem(game.serverWorld, 0, 0, 0, null);
		game.serverWorld.func_72838_d(thing);
		// A scan from another player records nothing under this player's name.
		PacketHandler.sendScannedPacket(new ScanResult((byte)3, 0, 0, null, "storm"), game.clientPlayer, "@");
		deliverFromAnotherPlayer();
		assertNull(Thaumcraft.proxy.getScannedPhenomena().get(name));

		// The keys are the prefix with block id and meta (@35:2), the entity's simple class name
		// (@EntityItem) and the phenomenon (@storm).
		PacketHandler.sendScannedPacket(new ScanResult((byte)1, 35, 2, null, ""), game.clientPlayer, "@");
		PacketHandler.sendScannedPacket(new ScanResult((byte)2, 0, 0, thing, ""), game.clientPlayer, "@");
		PacketHandler.sendScannedPacket(new ScanResult((byte)3, 0, 0, null, "storm"), game.clientPlayer, "@");
		game.deliver();
		assertEquals(Arrays.asList("@35:2"), Thaumcraft.proxy.getScannedObjects().get(name));
		assertEquals(Arrays.asList("@EntityItem"), Thaumcraft.proxy.getScannedEntities().get(name));
		assertEquals(Arrays.asList("@storm"), Thaumcraft.proxy.getScannedPhenomena().get(name));
	}

	@Test
	public void itemKeyChangesTheWandsFocusOrTakesItOffAndResetsTheBell()
	{
		ItemStack[] inventory = game.serverPlayer.field_71071_by.field_70462_a;
		ItemStack wand = new ItemStack(WAND, 1, 0);
		WAND.setFocus(wand, new ItemStack(FOCUS, 1, 1));
		inventory[0] = wand;
		inventory[5] = new ItemStack(FOCUS, 1, 2);
		// The wand in slot 0 holds focus 1 and slot 5 holds focus 2; the key sent by another
		// player leaves the wand as it is.
		PacketHandler.sendItemKeyPressedPacket(game.clientPlayer);
		deliverFromAnotherPlayer();
		assertEquals(1, WAND.getFocus(wand).func_77960_j());

		// From the sender the foci swap: the wand gets 2 and slot 5 gets 1.
		PacketHandler.sendItemKeyPressedPacket(game.clientPlayer);
		game.deliver();
		assertEquals(2, WAND.getFocus(wand).func_77960_j());
		assertEquals(1, inventory[5].func_77960_j());

		// With no other focus in the inventory, the key takes the wand's focus off, and focus 2
		// lands in slot 1, the first empty slot.
		inventory[5] = null;
		PacketHandler.sendItemKeyPressedPacket(game.clientPlayer);
		game.deliver();
		assertNull(WAND.getFocus(wand));
		assertEquals(2, inventory[1].func_77960_j());

		ItemStack bell = new ItemStack(BELL, 1, 0);
		bell.func_77982_d(new NBTTagCompound());
		bell.func_77978_p().func_74778_a("markers", "1,2,3");
		inventory[0] = bell;
		// A bell in slot 0 loses its markers tag.
		PacketHandler.sendItemKeyPressedPacket(game.clientPlayer);
		game.deliver();
		assertFalse(bell.func_77978_p().func_74764_b("markers"));
	}

	@Test
	public void playerFlyRecordsTheSendersHover()
	{
		// Hover is keyed by entity id; the packet from another player leaves no entry.
		PacketHandler.sendPlayerFlyPacket(game.clientPlayer.field_70157_k, true);
		deliverFromAnotherPlayer();
		assertNull(Hover.hovering.get(game.clientPlayer.field_70157_k));
		PacketHandler.sendPlayerFlyPacket(game.clientPlayer.field_70157_k, true);
		game.deliver();
		assertTrue(Hover.hovering.get(game.clientPlayer.field_70157_k));
	}

	@Test
	public void noteOfANoteBlockOrSensorReachesTheClientsWithinEightBlocks()
	{
		// Far stands at 12,1,0, 10 blocks from the note block and about 12 from the sensor. The
		// client tiles start at 0 while the server tiles hold 7 and 3.
		EntityPlayerMP far = new EntityPlayerMP(game.serverWorld, "Far");
		far.func_70107_b(12, 1, 0);
		game.serverWorld.func_72838_d(far);
		TileEntityNote serverNote = new TileEntityNote(), clientNote = new TileEntityNote();
		TileSensor serverSensor = new TileSensor(), clientSensor = new TileSensor();
		serverNote.field_70416_a = 7;
		serverSensor.note = 3;
		game.serverWorld.func_72837_a(2, 1, 0, serverNote);
		game.clientWorld.func_72837_a(2, 1, 0, clientNote);
		game.serverWorld.func_72837_a(0, 2, 0, serverSensor);
		game.clientWorld.func_72837_a(0, 2, 0, clientSensor);

		// The client asks for both notes, and the server's values come back. No recorded packet
		// goes to Far.
		PacketHandler.sendNoteFetchPacket(2, 1, 0, game.clientWorld);
		PacketHandler.sendNoteFetchPacket(0, 2, 0, game.clientWorld);
		game.deliver();
		assertEquals(7, clientNote.field_70416_a);
		assertEquals(3, clientSensor.note);
		for (Record.Entry packet : Record.of("packet"))
			assertFalse(packet.detail.equals("to Far"));
	}

	@Test
	public void biomeChangeChangesTheBiomeAtXZInTheClientsWorld()
	{
		// Registers a biome with id 200 for the packet to name.
		new BiomeGenBase(200);
		PacketHandler.sendBiomeChangePacket(21, 7, 200, game.serverWorld);
		game.deliver();
		// x 21 is local x 5 in its chunk and z is 7, so the index is 7 * 16 + 5 = 117. It holds
		// 200 stored as a byte, while its neighbour at x 4 stays 0.
		assertEquals((byte)200, game.clientWorld.func_72938_d(21, 7).func_76605_m()[7 << 4 | 5]);
		assertEquals(0, game.clientWorld.func_72938_d(21, 7).func_76605_m()[7 << 4 | 4]);
	}

	private List<Record.Entry> particles(String kind)
	{
		List<Record.Entry> found = new ArrayList<Record.Entry>();
		for (Record.Entry particle : Record.of("particle"))
			if (particle.what.equals(kind))
				found.add(particle);
		// Clears everything recorded, sounds as well, so each call sees only what came after the
		// call before.
		Record.clear();
		return found;
	}

	@Test
	public void effectPacketsPutTheirParticlesOnTheClient()
	{
		// Colour -1 gives 5 white particles inside block 1,2,3; the boil packet gives 4 more in
		// its own colour.
		PacketHandler.sendBlockSparkleFXPacket(1, 2, 3, (byte)-1, game.serverPlayer);
		PacketHandler.sendBlockBoilFXPacket(1, 2, 3, 0.5F, 0.25F, 1.0F, game.serverPlayer);
		game.deliver();
		List<Record.Entry> fx = particles("EntityFX");
		assertEquals(5 + 4, fx.size());
		for (Record.Entry particle : fx.subList(0, 5))
			assertTrue(particle.x >= 1 && particle.x < 2 && particle.y >= 2 && particle.y < 3 && particle.z >= 3 && particle.z < 4 && particle.detail.equals("colour 1.00 1.00 1.00"));
		assertEquals("colour 0.50 0.25 1.00", fx.get(5).detail);

		TileEntity bore = new TileEntity();
		game.serverWorld.func_72837_a(0, 1, 0, bore);
		// The first dig packet names an item's id and the second a block's. Together they give 40
		// particles and 2 sounds, the first of them dig.stone, and with offset 2 every bore
		// particle lies between x 2 and 3.
		PacketHandler.sendBlockDigFXPacket(0, 1, 0, (byte)2, (byte)0, (byte)0, new Item(7).field_77779_bT, 0, bore);
		PacketHandler.sendBlockDigFXPacket(0, 1, 0, (byte)2, (byte)0, (byte)0, Block.field_71981_t.field_71990_ca, 0, bore);
		game.deliver();
		assertEquals(40, Record.of("particle").size());
		assertEquals(2, Record.of("sound").size());
		assertEquals("dig.stone", Record.of("sound").get(0).what);
		for (Record.Entry particle : particles("FXBoreParticles"))
			assertTrue(particle.x >= 2 && particle.x < 3);

		// With that client option at 1, one dig packet gives only 10 bore particles. It is set
		// back to 0 straight away, because the Minecraft instance is shared with the tests that
		// follow.
		Minecraft.func_71410_x().field_71474_y.field_74362_aa = 1;
		PacketHandler.sendBlockDigFXPacket(0, 1, 0, (byte)2, (byte)0, (byte)0, Block.field_71981_t.field_71990_ca, 0, bore);
		game.deliver();
		Minecraft.func_71410_x().field_71474_y.field_74362_aa = 0;
		assertEquals(10, particles("FXBoreParticles").size());

		EntityItem target = new EntityItem(game.clientWorld, 8, 1, 0, null);
		game.clientWorld.func_72838_d(target);
		// Each zap runs from x 0 to x 8 and gives 9 particles, one at each whole x, so particle i
		// sits at x i % 9.
		PacketHandler.sendWispZapPacket(game.serverPlayer, target.field_70157_k);
		PacketHandler.sendBlockZapPacket(0, 1, 0, 8, 1, 0, bore);
		game.deliver();
		fx = particles("EntityFX");
		assertEquals(18, fx.size());
		for (int i = 0; i < 18; i++)
			assertEquals(i % 9, fx.get(i).x, 1e-6);

		// The camera packet stores the byte under the entity's id.
		PacketHandler.sendCameraPacket(target, (byte)42);
		game.deliver();
		assertEquals(Byte.valueOf((byte)42), GUITicker.progressCameraEntities.get(target.field_70157_k));
	}

	@Test
	public void infusionSourceLastsLongerFromAPedestalAndTicksAway()
	{
		TileInfusionMatrix matrix = new TileInfusionMatrix();
		game.serverWorld.func_72837_a(0, 1, 0, new TileEntity());
		game.clientWorld.func_72837_a(0, 1, 0, matrix);
		game.clientWorld.func_72837_a(-2, 1, 0, new TilePedestal());
		// The offsets lead back from the matrix to each source: 2,0,0 gives -2,1,0, where a
		// pedestal stands, and 0,0,3 gives 0,1,-3, where there is none.
		PacketHandler.sendInfusionSourceFXPacket(0, 1, 0, (byte)2, (byte)0, (byte)0, 9, game.serverWorld.func_72796_p(0, 1, 0));
		PacketHandler.sendInfusionSourceFXPacket(0, 1, 0, (byte)0, (byte)0, (byte)3, 9, game.serverWorld.func_72796_p(0, 1, 0));
		game.deliver();
		// A source on a pedestal lasts 60 ticks, one without lasts 15; the keys end with colour 9.
		assertEquals(60, matrix.sourceFX.get("-2:1:0:9").ticks);
		assertEquals(15, matrix.sourceFX.get("0:1:-3:9").ticks);
		// After 15 ticks the 15-tick source reaches 0 and is removed, while the pedestal source
		// keeps 45.
		for (int tick = 0; tick < 15; tick++)
			matrix.func_70316_g();
		assertEquals(Arrays.asList("-2:1:0:9"), new ArrayList<String>(matrix.sourceFX.keySet()));
	}

	@Test
	public void tilePacketsChangeTheirTilesInTheClientsWorld() throws Exception
	{
		TileHole hole = new TileHole();
		TileOwned owned = new TileOwned();
		TileArcanePressurePlate plate = new TileArcanePressurePlate();
		TileArcaneBore bore = new TileArcaneBore();
		TileArcaneBoreBase base = new TileArcaneBoreBase();
		TileMirror mirror = new TileMirror();
		TileEntity[] tiles = {hole, owned, plate, bore, base, mirror};
		for (int x = 0; x < tiles.length; x++)
			game.clientWorld.func_72837_a(x, 1, 0, tiles[x]);

		// Each raw packet gives the tile's x, y, z and then the fields that its handlePacket
		// reads, in the same order.
		sendToClient(PacketHandler.TILE_HOLE, 0, 1, 0, (short)40);
		sendToClient(PacketHandler.TILE_OWNED, 1, 1, 0, "Owner");
		sendToClient(PacketHandler.TILE_ARCANE_PRESSURE_PLATE, 2, 1, 0, (byte)2);
		sendToClient(PacketHandler.TILE_ARCANE_BORE, 3, 1, 0, 4);
		sendToClient(PacketHandler.TILE_ARCANE_BORE_DIG, 3, 1, 0, 5, 6, 7);
		sendToClient(PacketHandler.TILE_ARCANE_BORE_BASE, 4, 1, 0, 3);
		sendToClient(PacketHandler.TILE_MIRROR, 5, 1, 0, true, 9, 8, 7, -1);
		// At 9,9,9 there is no tile: the packet is read through and nothing changes.
		sendToClient(PacketHandler.TILE_HOLE, 9, 9, 9, (short)1);

		assertEquals(40, hole.countdown);
		assertEquals("Owner", owned.owner);
		assertEquals(2, plate.setting);
		assertEquals(Arrays.asList(4, 5, 6, 7), Arrays.asList(bore.orientation, bore.digX, bore.digY, bore.digZ));
		assertEquals(3, base.orientation);
		assertEquals(Arrays.asList(9, 8, 7, -1), Arrays.asList(mirror.linkX, mirror.linkY, mirror.linkZ, mirror.linkDim));
		assertTrue(mirror.linked);
	}
}
