/*
 * Encodes and decodes the mod's custom payload packets and reacts to connection events. Each
 * static send method writes a one-byte id and then fixed fields into a DataOutputStream, wraps the
 * bytes in a Packet250CustomPayload, and sends it to the server, to one player or to players near
 * a point. onPacketData reads the id back and passes the rest of the stream to the matching
 * handler, which must read the fields in exactly the order its sender wrote them. Strings travel
 * as a short length followed by two-byte chars, and readString decodes that format. On login the
 * connection callbacks reset and load per-player research and aspect state, then push that state
 * and the server config to the client.
 */
package thaumcraft.common.lib;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.NetLoginHandler;
import net.minecraft.network.packet.NetHandler;
import net.minecraft.network.packet.Packet1Login;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.src.ModLoader;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityNote;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.DimensionManager;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.research.ResearchCategoryList;
import thaumcraft.api.research.ResearchItem;
import thaumcraft.api.research.ScanResult;
import thaumcraft.client.fx.FXBoreParticles;
import thaumcraft.client.gui.GuiResearchBrowser;
import thaumcraft.client.lib.GUITicker;
import thaumcraft.client.lib.PlayerNotifications;
import thaumcraft.common.Thaumcraft;
import thaumcraft.common.config.Config;
import thaumcraft.common.entities.golems.ItemGolemBell;
import thaumcraft.common.items.armor.Hover;
import thaumcraft.common.items.wands.ItemWandCasting;
import thaumcraft.common.items.wands.WandManager;
import thaumcraft.common.lib.research.ResearchManager;
import thaumcraft.common.lib.research.ScanManager;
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

public class PacketHandler
  implements IPacketHandler, IConnectionHandler
{
  /**
   * Packets go out on CHANNEL or CHANNEL_FX, but onPacketData never checks the channel. For any
   * packet that reaches it, only the leading id byte chooses the handler.
   */
  public static final String CHANNEL = "TC";
  public static final String CHANNEL_FX = "TCF";
  /**
   * Tile ids route to static handlePacket methods on tile classes, and those methods read the rest
   * of the stream themselves.
   */
  public static final int TILE_HOLE = 0;

  public static final int TILE_OWNED = 6;

  public static final int TILE_ARCANE_PRESSURE_PLATE = 11;
  public static final int TILE_ARCANE_BORE = 12;
  public static final int TILE_ARCANE_BORE_DIG = 13;
  public static final int TILE_ARCANE_BORE_BASE = 14;
  public static final int TILE_CRYSTAL_CAPACITOR = 15;
  public static final int TILE_MIRROR = 16;
  public static final int WISP_ZAP = 40;
  public static final int CAMERA_PROGRESS = 41;
  public static final int BLOCK_ZAP = 42;
  public static final int PLAYER_FLY = 43;
  public static final int BLOCK_SPARKLE_FX = 60;
  public static final int BLOCK_BOIL_FX = 61;
  public static final int BLOCK_DIG_FX = 62;
  public static final int INFUSION_SOURCE_FX = 63;
  public static final int RESEARCH_COMPLETE = 100;
  public static final int PLAYER_DATA = 101;
  public static final int SCANNED_OBJECT = 102;
  public static final int ASPECT_POOL = 103;
  public static final int ASPECT_DISCOVERY = 104;
  public static final int ASPECT_COMBINATION_TO_SERVER = 105;
  public static final int RUNE_MOVE = 107;
  public static final int SERVER_CONFIG = 110;
  public static final int BIOME_CHANGE = 111;
  public static final int FETCH_NOTE = 112;
  public static final int SEND_NOTE = 113;
  public static final int SEND_ITEM_KEY_PRESSED_TO_SERVER = 114;

  /**
   * Dispatches only on the first byte of the payload; the channel name is never looked at.
   */
  @Override
  public void onPacketData(INetworkManager network, Packet250CustomPayload packet, Player player)  {
    // The stream starts at byte 0, so the first read is the id byte and every handler gets the
    // stream positioned just after it.
    ByteArrayDataInput dat = ByteStreams.newDataInput(packet.field_73629_c);
	
    byte packetId = dat.readByte();

    // An id with no case falls through the switch and the packet is ignored.
    switch(packetId) {
    case TILE_HOLE:
      TileHole.handlePacket(dat);
      return;
    case TILE_OWNED:
    	TileOwned.handlePacket(dat);
    	return;

    case TILE_ARCANE_PRESSURE_PLATE:
    	TileArcanePressurePlate.handlePacket(dat);
    	return;
    case TILE_ARCANE_BORE:
    	TileArcaneBore.handlePacket(dat);
    	return;
    case TILE_ARCANE_BORE_DIG:
    	TileArcaneBore.handleDigPacket(dat);
    	return;
    case TILE_ARCANE_BORE_BASE:
    	TileArcaneBoreBase.handlePacket(dat);
    	return;
    case TILE_MIRROR:
     TileMirror.handlePacket(dat);
     return;
    case WISP_ZAP:
     handleWispZapPacket(dat, player);
     return;
    case CAMERA_PROGRESS:
	handleCameraPacket(dat, player);
	return;
    case BLOCK_ZAP:
	handleBlockZapPacket(dat, player);
	return;
    case PLAYER_FLY:
    	// A second stream starting at offset 1 reads the first int after the id without moving
    	// dat, so handlePlayerFlyPacket still reads that int itself. The packet is dropped unless
    	// the int equals the sender's field_70157_k. For example, sendPlayerFlyPacket(42, true)
    	// passes if the sender's field_70157_k is 42, and is dropped from any other entity.
    	if (!isSenderEntity(player, ByteStreams.newDataInput(packet.field_73629_c, 1).readInt())) {
    		return;
    	}
    	handlePlayerFlyPacket(dat, player);
    	return;
    case BLOCK_SPARKLE_FX:
	handleBlockSparkleFXPacket(dat, player);
	return;
    case BLOCK_BOIL_FX:
	handleBlockBoilFXPacket(dat, player);
	return;
    case BLOCK_DIG_FX:
	handleBlockDigFXPacket(dat, player);
	return;
    case INFUSION_SOURCE_FX:
    	handleInfusionSourceFXPacket(dat, player);
    	return;
    case RESEARCH_COMPLETE:
	handleResearchCompletePacket(dat, player);
	return;
    case PLAYER_DATA:
	handlePlayerDataPacket(dat, player);
	return;
    case ASPECT_DISCOVERY:
	handleAspectDiscoveryPacket(dat, player);
	return;
    case ASPECT_POOL:
    	handleAspectPoolPacket(dat, player);
    	return;
    case SCANNED_OBJECT:
	// Same peek as PLAYER_FLY: the first int written by sendScannedPacket is the scanning entity's
	// field_70157_k, and it must match the sender before the scan is applied.
	if (!isSenderEntity(player, ByteStreams.newDataInput(packet.field_73629_c, 1).readInt())) {
		return;
	}
	handleScannedPacket(dat);
	return;
    case ASPECT_COMBINATION_TO_SERVER:
	// Here the peek reads the length-prefixed name that sendAspectCombinationPacket writes first,
	// and requires it to equal the sender's field_71092_bJ. A sender that is not an EntityPlayer
	// is dropped.
	if (!(player instanceof EntityPlayer) || !readString(ByteStreams.newDataInput(packet.field_73629_c, 1)).equals(((EntityPlayer)player).field_71092_bJ)) {
		return;
	}
	handleAspectCombinationPacket(dat);
	return;
    case RUNE_MOVE:
	handleRuneMovePacket(dat, player);
	return;
    case SERVER_CONFIG:
	handleServerConfigPacket(dat, player);
	return;
    case BIOME_CHANGE:
	handleBiomeChangePacket(dat, player);
	return;
    case FETCH_NOTE:
	handleNoteFetchPacket(dat);
	return;
    case SEND_NOTE:
	handleNoteSendPacket(dat, (EntityPlayer)player);
	return;
    case SEND_ITEM_KEY_PRESSED_TO_SERVER:
    	// The first int of this packet is the pressing player's field_70157_k, and it is checked
    	// against the sender in the same way as PLAYER_FLY.
    	if (!isSenderEntity(player, ByteStreams.newDataInput(packet.field_73629_c, 1).readInt())) {
    		return;
    	}
    	handleItemKeyPressedPacket(dat);
    	return;
    }
  }

  /**
   * True only when the sender is an EntityPlayer whose field_70157_k equals entityId; any other
   * Player implementation fails.
   */
  private boolean isSenderEntity(Player player, int entityId) {
    return (player instanceof EntityPlayer) && ((EntityPlayer)player).field_70157_k == entityId;
  }

  /**
   * Requires the sender to be an EntityPlayer in the same World instance, and its func_70092_e
   * value for the block centre (x+0.5, y+0.5, z+0.5) to be at most 64. Changes to a research table
   * are gated by this check.
   */
  private boolean isSenderNear(Player player, World world, int x, int y, int z) {
    return (player instanceof EntityPlayer) && ((EntityPlayer)player).field_70170_p == world && ((EntityPlayer)player).func_70092_e(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D;
  }

 /**
  * Client side: asks the server for the note stored at a block. The dimension id lets the server
  * find the World through DimensionManager. Writes to a ByteArrayOutputStream do not throw, so the
  * empty catch is never reached.
  */
 public static void sendNoteFetchPacket(int x, int y, int z, World world) {
   
   ByteArrayOutputStream bos = new ByteArrayOutputStream();
   DataOutputStream dos = new DataOutputStream(bos);
   try
     {
       dos.writeByte(FETCH_NOTE);
       dos.writeInt(x);
       dos.writeInt(y);
       dos.writeInt(z);
       // DimensionManager.getWorld resolves this int on the receiving end, in
       // handleNoteFetchPacket.
       dos.writeInt(world.field_73011_w.field_76574_g);
     } catch (IOException e) {
     }
   Packet250CustomPayload pkt = new Packet250CustomPayload();
   pkt.field_73630_a = CHANNEL_FX;
   pkt.field_73629_c = bos.toByteArray();
   pkt.field_73628_b = bos.size();
   pkt.field_73287_r = false;
	PacketDispatcher.sendPacketToServer(pkt);
 }


	/**
	 * Server side: reads the block position and dimension, takes the note from a TileEntityNote or
	 * TileSensor there, and replies with SEND_NOTE near the tile. An unloaded dimension returns
	 * early. Any other tile, or no tile, leaves note at -1.
	 */
	private void handleNoteFetchPacket(ByteArrayDataInput dat)
	{
		int x = dat.readInt();
		int y = dat.readInt();
		int z = dat.readInt();
		int wid = dat.readInt();
		World world = DimensionManager.getWorld(wid);
		if (world == null) {return;}
		TileEntity tile = world.func_72796_p(x, y, z);
		byte note = -1;
		if (tile!=null && tile instanceof TileEntityNote)
			note = ((TileEntityNote)tile).field_70416_a;
		else
			if (tile!=null && tile instanceof TileSensor)
				note = ((TileSensor)tile).note;
		
		// The reply depends on the value, not the tile type: a note tile holding a negative byte
		// sends nothing, just like a missing tile.
		if (note>=0)
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			try
			{
				dos.writeByte(SEND_NOTE);
				dos.writeInt(x);
				dos.writeInt(y);
				dos.writeInt(z);
				dos.writeByte(note);
			} catch (IOException e) {
			}
			Packet250CustomPayload pkt = new Packet250CustomPayload();
			pkt.field_73630_a = CHANNEL_FX;
			pkt.field_73629_c = bos.toByteArray();
			pkt.field_73628_b = bos.size();
			pkt.field_73287_r = false;
			// The reply goes out on CHANNEL_FX with 8.0 as the range around the tile, so only
			// clients near the block learn its note.
			Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 8.0D, tile);
		}
	}

	/**
	 * Client side: writes the received note into the matching tile in the player's own world, so
	 * later reads on the client see the server's value. A missing tile or a tile of another type
	 * is left alone.
	 */
	@SideOnly(Side.CLIENT)
	private void handleNoteSendPacket(ByteArrayDataInput dat, EntityPlayer player) {
		int x = dat.readInt();
		int y = dat.readInt();
		int z = dat.readInt();
		byte note = dat.readByte();
		TileEntity tile = player.field_70170_p.func_72796_p(x, y, z);
		if (tile!=null && tile instanceof TileEntityNote)
		{
			((TileEntityNote)tile).field_70416_a = note;
		}else
			if (tile!=null && tile instanceof TileSensor)
			{
				((TileSensor)tile).note = note;
			}
	}

  /**
   * Sends a biome change for column (x, z). The biome id is shifted by -128 to fit a signed byte:
   * id 200 goes out as 72, handleBiomeChangePacket adds 128 back, and so ids 0 to 255 round-trip
   * exactly.
   */
  public static void sendBiomeChangePacket(int x, int z, int b, World world) {
	     
	     ByteArrayOutputStream bos = new ByteArrayOutputStream();
	     DataOutputStream dos = new DataOutputStream(bos);
	     try
	     {
	       dos.writeByte(BIOME_CHANGE);
	       dos.writeInt(x);
	       dos.writeInt(z);
         dos.writeByte(b-128);
	     } catch (IOException e) {
	     }
	     Packet250CustomPayload pkt = new Packet250CustomPayload();
	     pkt.field_73630_a = CHANNEL_FX;
	     pkt.field_73629_c = bos.toByteArray();
	     pkt.field_73628_b = bos.size();
	     pkt.field_73287_r = false;
  	    // Passes the column centre, func_72976_f(x, z) as the y, 32.0 and the world's dimension id
  	    // to func_72393_a along with the packet.
  	    ModLoader.getMinecraftServerInstance().func_71203_ab().func_72393_a(x + 0.5D, world.func_72976_f(x, z), z + 0.5D, 32.0D, world.field_73011_w.field_76574_g, pkt);

	  }

	 /**
	  * Client side: undoes the -128 shift, so a received byte of -128 maps to index 0 and 127 maps
	  * to 255. That BiomeGenBase entry is then applied to the column in the player's world through
	  * Utils.setBiomeAt.
	  */
	 @SideOnly(Side.CLIENT)
	private void handleBiomeChangePacket(ByteArrayDataInput dat, Player player) {
		 int x = dat.readInt();
		 int z = dat.readInt();
	     byte b = dat.readByte();
	     Utils.setBiomeAt(((EntityPlayer)player).field_70170_p, x, z, BiomeGenBase.field_76773_a[b+128]);
	}
	
  /**
   * Server side: asks clients within 64 of the entity to show a sparkle on a block. The colour
   * byte passes through unchanged to blockSparkle, which the client calls with a fixed 5.
   */
  public static void sendBlockSparkleFXPacket(int x, int y, int z, byte color, Entity player)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      dos.writeByte(BLOCK_SPARKLE_FX);
      dos.writeInt(x);
      dos.writeInt(y);
      dos.writeInt(z);
      dos.writeByte(color);
    } catch (IOException e) {
    }
    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 64.0D, player);
  }

  @SideOnly(Side.CLIENT)
  private void handleBlockSparkleFXPacket(ByteArrayDataInput dat, Player player) {
    int x = dat.readInt();
    int y = dat.readInt();
    int z = dat.readInt();
    byte c = dat.readByte();
    Thaumcraft.proxy.blockSparkle(((EntityPlayer)player).field_70170_p, x, y, z, c, 5);
  }

  /**
   * Server side: sends a block position and a bubble colour as three floats to clients within 64
   * of the player.
   */
  public static void sendBlockBoilFXPacket(int x, int y, int z, float r, float g, float b, EntityPlayer player)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      dos.writeByte(BLOCK_BOIL_FX);
      dos.writeInt(x);
      dos.writeInt(y);
      dos.writeInt(z);
      dos.writeFloat(r);
      dos.writeFloat(g);
      dos.writeFloat(b);
    } catch (IOException e) {
    }
    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 64.0D, player);
  }

  @SideOnly(Side.CLIENT)
  private void handleBlockBoilFXPacket(ByteArrayDataInput dat, Player player) {
    int x = dat.readInt();
    int y = dat.readInt();
    int z = dat.readInt();
    float r = dat.readFloat();
    float g = dat.readFloat();
    float b = dat.readFloat();
    // Runs as many rounds as particleCount(1) returns. Each round spawns four bubbles, on the x,
    // x+1, z and z+1 sides of the block, with the other coordinates randomised within the block so
    // the bubbles spread over its faces.
    for (int i = 0; i < Thaumcraft.proxy.particleCount(1); i++) {
      Thaumcraft.proxy.crucibleBubble(((EntityPlayer)player).field_70170_p, x, y + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
        z + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), r, g, b);
      Thaumcraft.proxy.crucibleBubble(((EntityPlayer)player).field_70170_p, x + 1, y + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
        z + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), r, g, b);
      Thaumcraft.proxy.crucibleBubble(((EntityPlayer)player).field_70170_p, x + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
        y + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
        z, r, g, b);
      Thaumcraft.proxy.crucibleBubble(((EntityPlayer)player).field_70170_p, x + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
        y + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
        z + 1, r, g, b);
    }
  }

  /**
   * Server side: sends the source position, the dug block as three signed byte offsets from it,
   * and the id and metadata used for the debris. Each offset must fit in -128..127.
   */
  public static void sendBlockDigFXPacket(int x, int y, int z, byte xt, byte yt, byte zt, int bi, int md, TileEntity te)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      dos.writeByte(BLOCK_DIG_FX);
      dos.writeInt(x);
      dos.writeInt(y);
      dos.writeInt(z);
      dos.writeByte(xt);
      dos.writeByte(yt);
      dos.writeByte(zt);
      dos.writeInt(bi);
      dos.writeInt(md);
    } catch (IOException e) {
    }
    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 64.0D, te);
  }

  @SideOnly(Side.CLIENT)
  private void handleBlockDigFXPacket(ByteArrayDataInput dat, Player player) {
    int x = dat.readInt();
    int y = dat.readInt();
    int z = dat.readInt();
    // The offsets are added back: a source at (0, 64, 0) with offsets (2, 0, 1) gives a dug block
    // at (2, 64, 1).
    int xt = x + dat.readByte();
    int yt = y + dat.readByte();
    int zt = z + dat.readByte();
    int bi = dat.readInt();
    int md = dat.readInt();
    // The id is looked up in Item.field_77698_e first. Block.field_71973_m is tried only when that
    // slot is null, and nothing is shown if both are null. An id outside either array's length
    // throws.
    if (Item.field_77698_e[bi] != null) {
      // Each particle starts at a random point inside the dug block and takes the source block's
      // centre as its second position, along with a random int from 0 to 5 and the metadata.
      for (int i = 0; i < Thaumcraft.proxy.particleCount(20); i++) {
        FXBoreParticles fb = new FXBoreParticles(((EntityPlayer)player).field_70170_p, xt + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
          yt + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
          zt + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), x + 0.5D, y + 0.5D, z + 0.5D, Item.field_77698_e[bi], 
          ((EntityPlayer)player).field_70170_p.field_73012_v.nextInt(6), 
          md).func_70596_a(x, y, z);
        // The particle is handed to field_71452_i of the client instance so it is drawn.
        ModLoader.getMinecraftInstance().field_71452_i.func_78873_a(fb);
      }

      ((EntityPlayer)player).field_70170_p.func_72980_b(xt + 0.5F, yt + 0.5F, zt + 0.5F, Block.field_71981_t.field_72020_cn.func_72676_a(), 
        (Block.field_71981_t.field_72020_cn.func_72677_b() + 1.0F) / 2.0F, Block.field_71981_t.field_72020_cn.func_72678_c() * 0.8F, false);
    }
    else {
      // On the block path the sound comes from this block's own field_72020_cn; the item path
      // above uses the field_72020_cn of Block.field_71981_t instead.
      Block block = Block.field_71973_m[bi];
      if (block != null) {
        for (int i = 0; i < Thaumcraft.proxy.particleCount(20); i++) {
          FXBoreParticles fb = new FXBoreParticles(((EntityPlayer)player).field_70170_p, xt + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
            yt + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), 
            zt + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat(), x + 0.5D, y + 0.5D, z + 0.5D, Block.field_71973_m[bi], 
            ((EntityPlayer)player).field_70170_p.field_73012_v.nextInt(6), 
            md).func_70596_a(x, y, z);
          ModLoader.getMinecraftInstance().field_71452_i.func_78873_a(fb); 
        } 
        ((EntityPlayer)player).field_70170_p.func_72980_b(xt + 0.5F, yt + 0.5F, zt + 0.5F, block.field_72020_cn.func_72676_a(), 
          (block.field_72020_cn.func_72677_b() + 1.0F) / 2.0F, block.field_72020_cn.func_72678_c() * 0.8F, false);
      }
    }
  }

  /**
   * Server side: tells clients within 64 of the tile that a source at the given byte offsets is
   * feeding it, and sends an int colour with it.
   */
  public static void sendInfusionSourceFXPacket(int x, int y, int z, byte xt, byte yt, byte zt, int color, TileEntity te) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      dos.writeByte(INFUSION_SOURCE_FX);
      dos.writeInt(x);
      dos.writeInt(y);
      dos.writeInt(z);
      dos.writeByte(xt);
      dos.writeByte(yt);
      dos.writeByte(zt);
      dos.writeInt(color);
    } catch (IOException e) {
    }
    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 64.0D, te);
  }

  @SideOnly(Side.CLIENT)
  private void handleInfusionSourceFXPacket(ByteArrayDataInput dat, Player player) {
    int x = dat.readInt();
    int y = dat.readInt();
    int z = dat.readInt();
    // Offsets are subtracted here, unlike in the dig packet: a matrix at (10, 64, 10) sent offsets
    // (3, 0, -2) resolves to a source at (7, 64, 12).
    int xt = x - dat.readByte();
    int yt = y - dat.readByte();
    int zt = z - dat.readByte();
    int color = dat.readInt();
    // The key joins the source position and the colour, so the same source with two colours keeps
    // two separate entries, such as "7:64:12:255" and "7:64:12:0".
    String key = xt + ":" + yt + ":" + zt + ":" + color;
    TileEntity tile = ((EntityPlayer)player).field_70170_p.func_72796_p(x, y, z);
    if ((tile != null) && ((tile instanceof TileInfusionMatrix))) {
      // The count goes into SourceFX.ticks: 15 normally, and 60 when the source tile is a
      // TilePedestal. A repeated packet for a known key only resets ticks on the existing entry
      // instead of adding another.
      int count=15;
      if ((((EntityPlayer)player).field_70170_p.func_72796_p(xt,yt,zt) != null) && (((EntityPlayer)player).field_70170_p.func_72796_p(xt,yt,zt) instanceof TilePedestal))
      {
    		count=60;
      }
      TileInfusionMatrix matrix = (TileInfusionMatrix)tile;
      if (matrix.sourceFX.containsKey(key)) {
        TileInfusionMatrix.SourceFX sf = matrix.sourceFX.get(key);
        sf.ticks = count;
        matrix.sourceFX.put(key, sf);
      } else {
        matrix.sourceFX.put(key, matrix.new SourceFX(new ChunkCoordinates(xt, yt, zt), count, color));
      }
    }
  }

  /**
   * Server side: sends the player's whole synced state in one packet, as five sections in this
   * fixed order: research keys, scanned objects, scanned entities, scanned phenomena, then
   * discovered aspects. Each section is a short count followed by entries made of a short length
   * and that many chars; aspect entries add a short amount after the tag. A null or empty list
   * writes a count of 0.
   */
  public static void sendPlayerDataPacket(EntityPlayerMP player) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(PLAYER_DATA);
      List<String> researchKeys = ResearchManager.getResearchForPlayer(player.field_71092_bJ);
      if ((researchKeys != null) && (researchKeys.size() > 0)) {
        dos.writeShort(researchKeys.size());
        for (String s : researchKeys) {
          if (s != null) {
            dos.writeShort(s.length());
            dos.writeChars(s);
          }
        }
      }
      else {
        dos.writeShort(0);
      }
      // The three scanned maps are keyed by the player's field_71092_bJ, like the research lookup
      // above.
      List<String> scannedObjects = Thaumcraft.proxy.getScannedObjects().get(player.field_71092_bJ);
      if ((scannedObjects != null) && (scannedObjects.size() > 0)) {
        dos.writeShort(scannedObjects.size());
        for (String s : scannedObjects) {
          if (s != null) {
            dos.writeShort(s.length());
            dos.writeChars(s);
          }
        }
      }
      else {
        dos.writeShort(0);
      }

      List<String> scannedEntities = Thaumcraft.proxy.getScannedEntities().get(player.field_71092_bJ);
      if ((scannedEntities != null) && (scannedEntities.size() > 0)) {
        dos.writeShort(scannedEntities.size());
        for (String s : scannedEntities) {
          if (s != null) {
            dos.writeShort(s.length());
            dos.writeChars(s);
          }
        }
      }
      else {
        dos.writeShort(0);
      }

      List<String> scannedPhenomena = Thaumcraft.proxy.getScannedPhenomena().get(player.field_71092_bJ);
      if ((scannedPhenomena != null) && (scannedPhenomena.size() > 0)) {
        dos.writeShort(scannedPhenomena.size());
        for (String s : scannedPhenomena) {
          if (s != null) {
            dos.writeShort(s.length());
            dos.writeChars(s);
          }
        }
      }
      else {
        dos.writeShort(0);
      }

      AspectList aspects = Thaumcraft.proxy.getPlayerKnowledge().getAspectsDiscovered(player.field_71092_bJ);
      if ((aspects != null) && (aspects.size() > 0)) {
        dos.writeShort(aspects.size());
        for (Aspect s : aspects.getAspects()) {
          if (s != null) {
            dos.writeShort(s.getTag().length());
            dos.writeChars(s.getTag());
            // Amounts go out through writeShort, so only the low 16 bits are kept: 40000 is read
            // back as -25536.
            dos.writeShort(aspects.getAmount(s));
          }
        }
      } else {
        dos.writeShort(0);
      }
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      Thaumcraft.proxy.sendCustomPacketToPlayer(pkt, player);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Client side: reads the five sections in the order sendPlayerDataPacket wrote them, then
   * applies each one through the research manager. Everything is read before anything is applied,
   * so a packet that ends early throws before any client state changes.
   */
  @SideOnly(Side.CLIENT)
  private void handlePlayerDataPacket(ByteArrayDataInput dat, Player player) {
    short size = dat.readShort();
    ArrayList<String> researchKeys = new ArrayList<String>();
    for (int i = 0; i < size; i++) {
      short len = dat.readShort();
      StringBuilder builder = new StringBuilder();
      for (int j = 0; j < len; j++) {
        builder.append(dat.readChar());
      }
      researchKeys.add(builder.toString());
     }

    size = dat.readShort();
    ArrayList<String> scannedObjects = new ArrayList<String>();
    for (int i = 0; i < size; i++) {
      short len = dat.readShort();
      StringBuilder builder = new StringBuilder();
      for (int j = 0; j < len; j++) {
        builder.append(dat.readChar());
      }
      scannedObjects.add(builder.toString());
    }

    size = dat.readShort();
    ArrayList<String> scannedEntities = new ArrayList<String>();
    for (int i = 0; i < size; i++) {
      short len = dat.readShort();
      StringBuilder builder = new StringBuilder();
      for (int j = 0; j < len; j++) {
        builder.append(dat.readChar());
      }
      scannedEntities.add(builder.toString());
    }

    size = dat.readShort();
    ArrayList<String> scannedPhenomena = new ArrayList<String>();
    for (int i = 0; i < size; i++) {
      short len = dat.readShort();
      StringBuilder builder = new StringBuilder();
      for (int j = 0; j < len; j++) {
        builder.append(dat.readChar());
      }
      scannedPhenomena.add(builder.toString());
    }

    size = dat.readShort();
    AspectList aspects = new AspectList();
    for (int i = 0; i < size; i++) {
      short len = dat.readShort();
      StringBuilder builder = new StringBuilder();
      for (int j = 0; j < len; j++) {
        builder.append(dat.readChar());
      }
      short amount = dat.readShort();
      // Each tag is resolved back to an Aspect with Aspect.getAspect and added with its amount
      // through merge.
      aspects.merge(Aspect.getAspect(builder.toString()), amount);
    }

    // Every research key is completed for the player; the scanned lists and aspects below follow
    // in the same way, each through its own ResearchManager call.
    for (String key : researchKeys) {
      Thaumcraft.proxy.getResearchManager().completeResearch((EntityPlayer)player, key);
    }

    for (String key : scannedObjects) {
      Thaumcraft.proxy.getResearchManager().completeScannedObject((EntityPlayer)player, key);
    }

    for (String key : scannedEntities) {
      Thaumcraft.proxy.getResearchManager().completeScannedEntity((EntityPlayer)player, key);
    }

    for (String key : scannedPhenomena) {
      Thaumcraft.proxy.getResearchManager().completeScannedPhenomena((EntityPlayer)player, key);
    }

    for (Aspect key : aspects.getAspects()) {
      Thaumcraft.proxy.getResearchManager().completeAspect((EntityPlayer)player, key, (short)aspects.getAmount(key));
    }

    // The list of research keys is also put into GuiResearchBrowser.completedResearch under the
    // player's name, replacing any entry from an earlier packet.
    GuiResearchBrowser.completedResearch.put(((EntityPlayer)player).field_71092_bJ, researchKeys);
  }

  /**
   * Server side: tells one client that a research key is complete; the key goes out as a short
   * length plus chars.
   */
  public static void sendResearchCompletePacket(String key, EntityPlayerMP player) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(RESEARCH_COMPLETE);
      dos.writeShort(key.length());
      dos.writeChars(key);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      Thaumcraft.proxy.sendCustomPacketToPlayer(pkt, player);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Client side: a key starting with "#CF" only shows the failure notice and completes nothing. A
   * key starting with "@" completes, then shows the clue notice and plays a sound. Any other key
   * completes and, unless its ResearchItem is virtual, queues the research popup and highlights
   * both the key and its category. An empty key does nothing.
   */
  @SideOnly(Side.CLIENT)
  private void handleResearchCompletePacket(ByteArrayDataInput dat, Player player) {
    short size = dat.readShort();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < size; i++) {
      builder.append(dat.readChar());
    }
    String key = builder.toString();

    if ((key != null) && (key.length() > 0))
    {
      if (key.startsWith("#CF")) {
        String text = StatCollector.func_74838_a("tc.addcluefail");
        PlayerNotifications.addNotification("§c" + text);
      } else {
        Thaumcraft.proxy.getResearchManager().completeResearch((EntityPlayer)player, key); 
        if (key.startsWith("@")) {
          String text = StatCollector.func_74838_a("tc.addclue");
          PlayerNotifications.addNotification("§a" + text);
          ((EntityPlayer)player).func_85030_a("thaumcraft:learn", 0.2F, 1.0F + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat() * 0.1F);
        } else if (!ResearchCategories.getResearch(key).isVirtual()) {
          GUITicker.researchPopup.queueResearchInformation(ResearchCategories.getResearch(key));
          GuiResearchBrowser.highlightedItem.add(key);
          GuiResearchBrowser.highlightedItem.add(ResearchCategories.getResearch(key).category);
        }
      }
    }
  }

  /**
   * Server side: tells one client that an aspect tag has been discovered.
   */
  public static void sendAspectDiscoveryPacket(String key, EntityPlayerMP player) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(ASPECT_DISCOVERY);
      dos.writeShort(key.length());
      dos.writeChars(key);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      Thaumcraft.proxy.sendCustomPacketToPlayer(pkt, player);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Client side: a tag that Aspect.getAspect does not resolve is ignored. Otherwise the aspect is
   * recorded for the player, a notice is shown with %n replaced by the aspect name, a sound plays,
   * and the ASPECTS and BASICS entries are highlighted.
   */
  @SideOnly(Side.CLIENT)
  private void handleAspectDiscoveryPacket(ByteArrayDataInput dat, Player player) {
    short size = dat.readShort();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < size; i++) {
      builder.append(dat.readChar());
    }
    String key = builder.toString();
    if (Aspect.getAspect(key) != null)
    {
      Thaumcraft.proxy.getPlayerKnowledge().addDiscoveredAspect(((EntityPlayer)player).field_71092_bJ, Aspect.getAspect(key));
      String text = StatCollector.func_74838_a("tc.addaspectdiscovery");
      text = text.replaceAll("%n", Aspect.getAspect(key).getName());
      PlayerNotifications.addNotification("§6" + text, Aspect.getAspect(key));
      ((EntityPlayer)player).func_85030_a("random.orb", 0.2F, 0.5F + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat() * 0.2F);
      GuiResearchBrowser.highlightedItem.add("ASPECTS");
      GuiResearchBrowser.highlightedItem.add("BASICS");
    }
  }

  /**
   * Server side: sends an aspect tag, the amount just gained and the new pool total. The client
   * sets its pool to total; amount only decides whether a notice appears, so sending 0 updates the
   * pool silently, as handleAspectCombinationPacket does.
   */
  public static void sendAspectPoolPacket(String key, short amount, short total, EntityPlayerMP player)
  {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(ASPECT_POOL);
      dos.writeShort(key.length());
      dos.writeChars(key);
      dos.writeShort(amount);
      dos.writeShort(total);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      Thaumcraft.proxy.sendCustomPacketToPlayer(pkt, player);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Client-side throttle: the earliest System.currentTimeMillis value at which the next pool-gain
   * sound may play.
   */
  private long lastSound = 0L;

  @SideOnly(Side.CLIENT)
  private void handleAspectPoolPacket(ByteArrayDataInput dat, Player player) {
    String key = readString(dat);
    short amount = dat.readShort();
    short total = dat.readShort();
    if (Aspect.getAspect(key) != null)
    {
      // setAspectPool receives the total, not the amount, so the client copies the server's pool
      // instead of adding to it. The notice and sound need both a true return and an amount above
      // 0.
      boolean success = Thaumcraft.proxy.getPlayerKnowledge().setAspectPool(((EntityPlayer)player).field_71092_bJ, Aspect.getAspect(key), total);
      if ((success) && (amount > 0)) {
        String text = StatCollector.func_74838_a("tc.addaspectpool");
        text = text.replaceAll("%s", amount + "");
        text = text.replaceAll("%n", Aspect.getAspect(key).getName());
        PlayerNotifications.addNotification(text, Aspect.getAspect(key));
        // Sounds are at least 100 ms apart: a gain at t=1000 plays and sets lastSound to 1100, one
        // at 1050 is silent, and one at 1101 plays again. The notice itself still appears every
        // time.
        if (System.currentTimeMillis() > this.lastSound) {
          ((EntityPlayer)player).func_85030_a("random.orb", 0.1F, 0.9F + ((EntityPlayer)player).field_70170_p.field_73012_v.nextFloat() * 0.2F);
          this.lastSound = (System.currentTimeMillis() + 100L);
        }
      }
    }
  }

  /**
   * Client side: sends a scan to the server. The scanner's field_70157_k comes first so
   * onPacketData can check it against the sender. Then come the dimension, the scan type, block id
   * and metadata as shorts, the scanned entity's field_70157_k or 0 when there is none, and the
   * phenomena string.
   */
  public static void sendScannedPacket(ScanResult scan, EntityPlayer player, String prefix)
  {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();

      dos.writeByte(SCANNED_OBJECT);
      dos.writeInt(player.field_70157_k);
      dos.writeInt(player.field_70170_p.field_73011_w.field_76574_g);

      dos.writeByte(scan.type);
      dos.writeShort(scan.blockId);
      dos.writeShort(scan.blockMeta);
      dos.writeInt(scan.entity == null ? 0 : scan.entity.field_70157_k);

      dos.writeShort(scan.phenomena.length());
      dos.writeChars(scan.phenomena);

      // The prefix is written as raw chars with no length before them; handleScannedPacket reads
      // back a single char for it.
      dos.writeChars(prefix);

      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      PacketDispatcher.sendPacketToServer(pkt);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Server side: resolves the world from the dimension id, and the scanner and the scanned entity
   * from their ids, then rebuilds the ScanResult and passes it to ScanManager.completeScan. An
   * unloaded dimension returns before the rest is read. An entity id of 0 means no entity, and a
   * scanner that is not an EntityPlayer is ignored.
   */
  private void handleScannedPacket(ByteArrayDataInput dat) {
    int pid = dat.readInt();
    int wid = dat.readInt();
		World world = DimensionManager.getWorld(wid);
		if (world == null) {return;}
		Entity player = world.func_73045_a(pid);

    byte type = dat.readByte();
    short bi = dat.readShort();
    short md = dat.readShort();
    int id = dat.readInt();
    Entity e = null;
    if (id != 0) {
      e = world.func_73045_a(id);
    }
    short size = dat.readShort();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < size; i++) {
      builder.append(dat.readChar());
    }
    String phenom = builder.toString();
    // Only one char is taken as the prefix passed to completeScan.
    builder = new StringBuilder();
    builder.append(dat.readChar());

    if ((player != null) && ((player instanceof EntityPlayer))) {
      ScanManager.completeScan((EntityPlayer)player, new ScanResult(type, bi, md, e, phenom), builder.toString());
    }
  }

  /**
   * Client side: reports the item key press by sending the player's field_70157_k and dimension
   * id.
   */
  public static void sendItemKeyPressedPacket(EntityPlayer player)
  {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();

      dos.writeByte(SEND_ITEM_KEY_PRESSED_TO_SERVER);
      dos.writeInt(player.field_70157_k);
      dos.writeInt(player.field_70170_p.field_73011_w.field_76574_g);

      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      PacketDispatcher.sendPacketToServer(pkt);
    }
    catch (IOException e)
    {
    }
  }
  
  /**
   * Server side: finds the player in the given dimension and acts on the held item. An
   * ItemWandCasting changes focus through WandManager, an ItemGolemBell resets its markers, and
   * any other item or an empty hand does nothing.
   */
  private void handleItemKeyPressedPacket(ByteArrayDataInput dat) {
	    int pid = dat.readInt();
	    int wid = dat.readInt();
	    World world = DimensionManager.getWorld(wid);
	    if (world == null) {return;}
	    Entity player = world.func_73045_a(pid);
	    
	    if ((player != null) && ((player instanceof EntityPlayer)) && (((EntityPlayer)player).func_70694_bm()!=null)) {      
          if (((EntityPlayer)player).func_70694_bm().func_77973_b() instanceof ItemWandCasting) {
	          WandManager.changeFocus(((EntityPlayer)player).func_70694_bm(), world, (EntityPlayer)player);
          }else
        	  if (((EntityPlayer)player).func_70694_bm().func_77973_b() instanceof ItemGolemBell) {
		          ItemGolemBell.resetMarkers(((EntityPlayer)player).func_70694_bm(), world, (EntityPlayer)player);
		      }
	    }
	  }
  
  /**
   * Client side: asks the server to combine two aspects at a research table. The wire order is
   * player name, dimension, table position, both aspect tags, then ab1, ab2 and ret. ab1 and ab2
   * let each aspect come from the table's bonus aspects when the player's pool has none.
   */
  public static void sendAspectCombinationPacket(Aspect aspect1, Aspect aspect2, boolean ab1, boolean ab2, int x, int y, int z, int world, boolean ret, EntityPlayer player) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(ASPECT_COMBINATION_TO_SERVER);
      dos.writeShort(player.field_71092_bJ.length());
      dos.writeChars(player.field_71092_bJ);
      dos.writeInt(world);
      dos.writeInt(x);
      dos.writeInt(y);
      dos.writeInt(z);
      dos.writeShort(aspect1.getTag().length());
      dos.writeChars(aspect1.getTag());
      dos.writeShort(aspect2.getTag().length());
      dos.writeChars(aspect2.getTag());
      dos.writeBoolean(ab1);
      dos.writeBoolean(ab2);
      dos.writeBoolean(ret);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      PacketDispatcher.sendPacketToServer(pkt);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Server side: each aspect must be available from the player's pool or, when its ab flag is set,
   * from the table's bonusAspects. The bonus list is used only when the tile is a
   * TileResearchTable and isSenderNear passes; otherwise a new, empty AspectList is used, so only
   * pool amounts count.
   */
  private void handleAspectCombinationPacket(ByteArrayDataInput dat) {
    String username = readString(dat);
    int wid = dat.readInt();
    int x = dat.readInt();
    int y = dat.readInt();
    int z = dat.readInt();
    World world = DimensionManager.getWorld(wid);
    if (world == null) {return;}
    // The player is found by name, and onPacketData has already matched that name to the sender.
    Entity player = world.func_72924_a(username);
    Aspect aspect1 = Aspect.getAspect(readString(dat));
    Aspect aspect2 = Aspect.getAspect(readString(dat));
    boolean ab1 = dat.readBoolean();
    boolean ab2 = dat.readBoolean();
    dat.readBoolean();
    if ((player != null) && ((player instanceof EntityPlayer)) && (aspect1 != null) && (aspect2 != null)) {
      Aspect combo = ResearchManager.getCombinationResult(aspect1, aspect2);
      TileEntity rt = player.field_70170_p.func_72796_p(x, y, z);
      AspectList bonus = (rt instanceof TileResearchTable) && isSenderNear((EntityPlayer)player, player.field_70170_p, x, y, z) ? ((TileResearchTable)rt).bonusAspects : new AspectList();
      // Worked case: the pool for aspect1 is 0, ab1 is true and the table's bonus holds 2 of it,
      // so aspect1 qualifies. With ab1 false, the same state fails and nothing is spent.
      if (((Thaumcraft.proxy.playerKnowledge.getAspectPoolFor(((EntityPlayer)player).field_71092_bJ, aspect1) > 0) || (ab1 && bonus.getAmount(aspect1) > 0)) && 
        ((Thaumcraft.proxy.playerKnowledge.getAspectPoolFor(((EntityPlayer)player).field_71092_bJ, aspect2) > 0) || (ab2 && bonus.getAmount(aspect2) > 0)))
      {

        // Each aspect is paid for on its own. If its pool is empty and its flag is set, one is
        // removed from the table's bonusAspects and func_72845_h and func_70296_d are called for
        // the table. Otherwise one is taken from the pool and the new total goes to the client
        // with amount 0: a pool of 3 becomes 2, and the client is sent a total of 2 with no
        // notice.
        if ((Thaumcraft.proxy.playerKnowledge.getAspectPoolFor(((EntityPlayer)player).field_71092_bJ, aspect1) <= 0) && (ab1)) {
          if ((rt != null) && ((rt instanceof TileResearchTable))) {
            ((TileResearchTable)rt).bonusAspects.remove(aspect1, 1);
            player.field_70170_p.func_72845_h(x, y, z); 
            rt.func_70296_d();
          }
        }
        else {
          Thaumcraft.proxy.playerKnowledge.addAspectPool(((EntityPlayer)player).field_71092_bJ, aspect1, (short)-1);
          sendAspectPoolPacket(aspect1.getTag(), (short)0, Thaumcraft.proxy.playerKnowledge.getAspectPoolFor(((EntityPlayer)player).field_71092_bJ, aspect1), (EntityPlayerMP)player);
        }

        if ((Thaumcraft.proxy.playerKnowledge.getAspectPoolFor(((EntityPlayer)player).field_71092_bJ, aspect2) <= 0) && (ab2)) {
          if ((rt != null) && ((rt instanceof TileResearchTable))) {
            ((TileResearchTable)rt).bonusAspects.remove(aspect2, 1);
            player.field_70170_p.func_72845_h(x, y, z);
            rt.func_70296_d();
          }
        }
        else {
          Thaumcraft.proxy.playerKnowledge.addAspectPool(((EntityPlayer)player).field_71092_bJ, aspect2, (short)-1);
          sendAspectPoolPacket(aspect2.getTag(), (short)0, Thaumcraft.proxy.playerKnowledge.getAspectPoolFor(((EntityPlayer)player).field_71092_bJ, aspect2), (EntityPlayerMP)player);
        }
        if ((combo != null) && 
          (ScanManager.checkAndSyncAspectKnowledge((EntityPlayer)player, combo, 1) > 0))
        {
        }

        // Runs whenever the combination went ahead, including when only the table's bonus aspects
        // were spent.
        Thaumcraft.proxy.getResearchManager().updateAspectNBT((EntityPlayer)player);
      }
    }
  }

  /**
   * Client side: asks the server to move a rune on a research table. The four bytes reach
   * TileResearchTable.moveRune unchanged.
   */
  public static void sendRuneMovePacket(byte xx, byte yy, byte tx, byte ty, int x, int y, int z, int world) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(RUNE_MOVE);
      dos.writeInt(world);
      dos.writeInt(x);
      dos.writeInt(y);
      dos.writeInt(z);
      dos.writeByte(xx);
      dos.writeByte(yy);
      dos.writeByte(tx);
      dos.writeByte(ty);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      PacketDispatcher.sendPacketToServer(pkt);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Server side: the move happens only if the dimension is loaded, the tile is a TileResearchTable
   * and the sender passes isSenderNear; otherwise the packet is dropped.
   */
  private void handleRuneMovePacket(ByteArrayDataInput dat, Player player) {
    int wid = dat.readInt();
    int x = dat.readInt();
    int y = dat.readInt();
    int z = dat.readInt();
    int xx = dat.readByte();
    int yy = dat.readByte();
    int tx = dat.readByte();
    int ty = dat.readByte();
    World world = DimensionManager.getWorld(wid);
    if (world == null) {return;}
    TileEntity rt = world.func_72796_p(x, y, z);
    if ((rt != null) && ((rt instanceof TileResearchTable)) && isSenderNear(player, world, x, y, z))
      ((TileResearchTable)rt).moveRune(xx, yy, tx, ty);
  }

  /**
   * Reads the string format the send methods write: a short count, then that many two-byte chars.
   * "abc" therefore takes 8 bytes, 2 for the count and 6 for the chars. A count of 0 or less gives
   * an empty string.
   */
  private String readString(ByteArrayDataInput dat)
  {
    short size = dat.readShort();
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < size; i++) {
      builder.append(dat.readChar());
    }
    return builder.toString();
  }
  
  /**
   * Client side: sends an entity id and a hover flag. onPacketData drops the packet unless the id
   * matches the sending player's field_70157_k.
   */
  public static void sendPlayerFlyPacket(int player, boolean hover)
  {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(PLAYER_FLY);
      dos.writeInt(player);
      dos.writeBoolean(hover);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      PacketDispatcher.sendPacketToServer(pkt);
    }
    catch (IOException e)
    {
    }
  }
  
  /**
   * The id and flag go straight to Hover.setHover; the id has already been matched to the sender.
   */
  private void handlePlayerFlyPacket(ByteArrayDataInput dat, Player player) {
	    int entity = dat.readInt();
	    boolean hover = dat.readBoolean();
	    Hover.setHover(entity, hover);
	  }
  
  @SideOnly(Side.CLIENT)
  private Entity getEntityByID(int entityId, Minecraft mc, WorldClient world)
  {
    // Returns the local player for its own id without a world lookup; every other id is looked up
    // in the client world.
    return entityId == mc.field_71439_g.field_70157_k ? mc.field_71439_g : world.func_73045_a(entityId);
  }

  /**
   * Server side: sends the source's field_70157_k and the target id to clients within 64 of the
   * source.
   */
  public static void sendWispZapPacket(Entity source, int target)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try
    {
      dos.writeByte(WISP_ZAP);
      dos.writeInt(source.field_70157_k);
      dos.writeInt(target);

    }
    catch (IOException e)
    {
    }

    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 64.0D, source);
  }

  /**
   * Client side: both ids are resolved in the current client world, and a bolt is drawn only if
   * both entities are found.
   */
  @SideOnly(Side.CLIENT)
  private void handleWispZapPacket(ByteArrayDataInput dat, Player player) {
    int sourceid = dat.readInt();
    int targetid = dat.readInt();
    Minecraft mc = ModLoader.getMinecraftInstance();
    WorldClient world = mc.field_71441_e;
    Entity sourceEntity = getEntityByID(sourceid, mc, world);
    Entity targetEntity = getEntityByID(targetid, mc, world);
    if ((sourceEntity != null) && (targetEntity != null)) {
      Thaumcraft.proxy.bolt(sourceEntity.field_70170_p, sourceEntity, targetEntity);
    }
  }

  /**
   * Server side: sends two points as six floats to clients within 64 of the tile.
   */
  public static void sendBlockZapPacket(float x, float y, float z, float x2, float y2, float z2, TileEntity te)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try
    {
      dos.writeByte(BLOCK_ZAP);
      dos.writeFloat(x);
      dos.writeFloat(y);
      dos.writeFloat(z);
      dos.writeFloat(x2);
      dos.writeFloat(y2);
      dos.writeFloat(z2);
    }
    catch (IOException e)
    {
    }
    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 64.0D, te);
  }

  @SideOnly(Side.CLIENT)
  private void handleBlockZapPacket(ByteArrayDataInput dat, Player player) {
    float x = dat.readFloat();
    float y = dat.readFloat();
    float z = dat.readFloat();
    float x2 = dat.readFloat();
    float y2 = dat.readFloat();
    float z2 = dat.readFloat();
    Thaumcraft.proxy.nodeBolt(((EntityPlayer)player).field_70170_p, x, y, z, x2, y2, z2);
  }

  /**
   * Server side: sends a target's field_70157_k and a progress byte to clients within 24 of the
   * target.
   */
  public static void sendCameraPacket(Entity target, byte progress)
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try
    {
      dos.writeByte(CAMERA_PROGRESS);
      dos.writeInt(target.field_70157_k);

      dos.writeByte(progress);
    }
    catch (IOException e)
    {
    }

    Packet250CustomPayload pkt = new Packet250CustomPayload();
    pkt.field_73630_a = CHANNEL_FX;
    pkt.field_73629_c = bos.toByteArray();
    pkt.field_73628_b = bos.size();
    pkt.field_73287_r = false;
    Thaumcraft.proxy.sendCustomPacketToAllNear(pkt, 24.0D, target);
  }

  /**
   * Client side: stores the latest progress for each entity id in
   * GUITicker.progressCameraEntities, and a later packet for the same id replaces the value.
   */
  @SideOnly(Side.CLIENT)
  private void handleCameraPacket(ByteArrayDataInput dat, Player player) {
    int targetid = dat.readInt();
    byte progress = dat.readByte();
    GUITicker.progressCameraEntities.put(targetid, progress);
  }

  /**
   * Returning null lets the incoming connection proceed with no rejection message.
   */
  public String connectionReceived(NetLoginHandler netHandler, INetworkManager manager)
  {
    return null;
  }

  public void connectionOpened(NetHandler clientHandler, String server, int port, INetworkManager manager)
  {
  }

  public void connectionOpened(NetHandler clientHandler, MinecraftServer server, INetworkManager manager)
  {
  }

  /**
   * On disconnect, a client that had a world restores allowCheatSheet and wardedStone from their
   * C-prefixed copies, undoing the values handleServerConfigPacket took from the server.
   */
  public void connectionClosed(INetworkManager manager)
  {
    if (Thaumcraft.proxy.getClientWorld() != null) {
      Config.allowCheatSheet = Config.CallowCheatSheet;
      Config.wardedStone = Config.CwardedStone;
      FMLLog.log(Level.INFO, "[THAUMCRAFT] Restoring client configs.");
    }
  }

  /**
   * Client side: when a client world exists, the player's completed research list is reset to
   * empty. The player's knowledge is always wiped, so nothing from an earlier session remains
   * before PLAYER_DATA arrives.
   */
  public void clientLoggedIn(NetHandler netHandler, INetworkManager manager, Packet1Login login)
  {
    if (Thaumcraft.proxy.getClientWorld() != null) {
      GuiResearchBrowser.completedResearch.put(netHandler.getPlayer().field_71092_bJ, new ArrayList());
    }
    Thaumcraft.proxy.getPlayerKnowledge().wipePlayerKnowledge(netHandler.getPlayer().field_71092_bJ);
  }

	/**
	 * Server side, in this order: wipe the player's knowledge, load research, aspects and scans
	 * from NBT, complete every auto-unlock research item, then send PLAYER_DATA and SERVER_CONFIG.
	 * The sends must come last, because sendPlayerDataPacket reads the state loaded above.
	 */
	public void playerLoggedIn(Player player, NetHandler netHandler,
			INetworkManager manager) {
		EntityPlayer p = (EntityPlayer)player;
      Thaumcraft.proxy.getPlayerKnowledge().wipePlayerKnowledge(p.field_71092_bJ);
      Thaumcraft.proxy.getResearchManager().loadResearchNBT(p);
      Thaumcraft.proxy.getResearchManager().loadAspectNBT(p);
      Thaumcraft.proxy.getResearchManager().loadScannedNBT(p);
      
      Collection<ResearchCategoryList> rc = ResearchCategories.researchCategories.values();
      for (ResearchCategoryList cat:rc)
      {
      	   Collection<ResearchItem> res = cat.research.values();
      	   for(ResearchItem ri:res)
  		     if (ri.isAutoUnlock()) {
  		    	 // completeResearch runs for every auto-unlock item on each login, whether or not
  		    	 // the player already has it.
  		    	 Thaumcraft.proxy.getResearchManager().completeResearch(netHandler.getPlayer(), ri.key);
  		     }
      }
    sendPlayerDataPacket((EntityPlayerMP)player);
    sendServerConfigPacket((EntityPlayerMP)player);
	}

  /**
   * Sends the server's allowCheatSheet and wardedStone flags; the client uses them until
   * connectionClosed restores its own.
   */
  private void sendServerConfigPacket(EntityPlayerMP player) {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      Packet250CustomPayload pkt = new Packet250CustomPayload();
      dos.writeByte(SERVER_CONFIG);
      dos.writeBoolean(Config.allowCheatSheet);
      dos.writeBoolean(Config.wardedStone);
      dos.close();
      pkt.field_73630_a = CHANNEL;
      pkt.field_73629_c = bos.toByteArray();
      pkt.field_73628_b = bos.size();
      pkt.field_73287_r = false;
      Thaumcraft.proxy.sendCustomPacketToPlayer(pkt, player);
    }
    catch (IOException e)
    {
    }
  }

  /**
   * Client side: reads the two booleans in the order sendServerConfigPacket wrote them and
   * overwrites the client's Config values with them.
   */
  @SideOnly(Side.CLIENT)
  private void handleServerConfigPacket(ByteArrayDataInput dat, Player player) {
    Config.allowCheatSheet = dat.readBoolean();
    Config.wardedStone = dat.readBoolean();
    FMLLog.log(Level.INFO, "[THAUMCRAFT] Client received server config settings.");
  }
}
