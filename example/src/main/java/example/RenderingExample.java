/*
 * Loads the mod's client side, then draws two item stacks through the item renderers it
 * registered, in each of four render types. It then fills a dinner plate and a disc rack with
 * stacks and draws them through their tile renderers. Each draw adds entries to Record, which is
 * printed at the end.
 */
package example;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import host.Record;

import jds.bibliocraft.BiblioCraft;
import jds.bibliocraft.tileentities.TileEntityDinnerPlate;
import jds.bibliocraft.tileentities.TileEntityDiscRack;

import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

/** Loads the rendering part as Forge does, draws as Minecraft does through the renderers it registered, and prints the record. */
public class RenderingExample
{
	public static void main(String[] args) throws Exception
	{
		// This must run first, because the mod's init handlers register the item and tile
		// renderers that every lookup below needs.
		Loader.loadMod(BiblioCraft.class, Side.CLIENT);

		// A spruce seat and a seat back of style 3, in the four views.
		for (ItemStack stack : new ItemStack[] {new ItemStack(BiblioCraft.SEAT_ID, 1, 1), new ItemStack(BiblioCraft.SEAT_BACK_IDS[2], 1, 1)})
			for (ItemRenderType type : new ItemRenderType[] {ItemRenderType.ENTITY, ItemRenderType.EQUIPPED, ItemRenderType.EQUIPPED_FIRST_PERSON, ItemRenderType.INVENTORY})
			{
				// Record maps positions through the current matrix, so popping after each draw
				// keeps one renderer's transforms out of the next draw.
				GL11.glPushMatrix();
				MinecraftForgeClient.getItemRenderer(stack, type).renderItem(type, stack);
				GL11.glPopMatrix();
			}

		TileEntityDinnerPlate plate = new TileEntityDinnerPlate();
		plate.setAngle(1);
		plate.func_70299_a(0, new ItemStack(260, 1, 0));
		plate.func_70299_a(1, new ItemStack(297, 20, 0));
		render(plate, 2, 0, 3);

		TileEntityDiscRack rack = new TileEntityDiscRack();
		rack.func_70299_a(0, new ItemStack(2256, 1, 0));
		rack.func_70299_a(4, new ItemStack(2257, 1, 0));
		render(rack, 4, 0, 3);

		Record.print();
	}

	/**
	 * The renderer is looked up by the tile's exact class, so a class with no renderer bound gives
	 * null and throws here. Partial ticks are always 0.
	 */
	private static void render(TileEntity tile, double x, double y, double z)
	{
		TileEntityRenderer.field_76963_a.func_76951_a(tile.getClass()).func_76894_a(tile, x, y, z, 0);
	}
}
