/*
 * Checks the client renderers by drawing through the same lookups Minecraft uses and reading what
 * Record captured. drawItem and drawTile each clear Record first, check that the renderer leaves
 * the matrix as found, and return the captured entries, so each assertion sees a single draw. Seat
 * items are tried in every view and plank variant, and plate and rack tiles in every pose.
 */
package jds.bibliocraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import host.Record;

import java.util.ArrayList;
import java.util.List;

import jds.bibliocraft.tileentities.TileEntityDinnerPlate;
import jds.bibliocraft.tileentities.TileEntityDiscRack;

import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer.ItemRenderType;
import net.minecraftforge.client.MinecraftForgeClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class RenderingTest
{
	/**
	 * Views that must draw; FIRST_PERSON_MAP is checked apart and must draw nothing.
	 */
	private static final ItemRenderType[] VIEWS = {ItemRenderType.ENTITY, ItemRenderType.EQUIPPED, ItemRenderType.EQUIPPED_FIRST_PERSON, ItemRenderType.INVENTORY};
	/**
	 * Expected planks by item damage; damage 4 maps back to oak, like damage 0.
	 */
	private static final ResourceLocation[] PLANKS = {CommonProxy.PLANKSOAK, CommonProxy.PLANKSSPRUCE, CommonProxy.PLANKSBIRCH, CommonProxy.PLANKSJUNGLE, CommonProxy.PLANKSOAK};

	@BeforeClass
	public static void load() throws Exception
	{
		// Loading on the client side gives the client proxy, whose registrations the renderer
		// lookups below depend on.
		Loader.loadMod(BiblioCraft.class, Side.CLIENT);
	}

	/** Draws the stack as Minecraft does, through the renderer registered for it, and checks the renderer leaves the matrix stack as it was. */
	private static List<Record.Entry> drawItem(int id, int damage, ItemRenderType type)
	{
		Record.clear();
		ItemStack stack = new ItemStack(id, 1, damage);
		// The outer push and pop bracket the draw; the depth check between them fails a renderer
		// that pushes without popping.
		GL11.glPushMatrix();
		int depth = GL11.depth();
		MinecraftForgeClient.getItemRenderer(stack, type).renderItem(type, stack);
		assertEquals(depth, GL11.depth());
		GL11.glPopMatrix();
		return Record.of("box");
	}

	private static void assertParts(List<Record.Entry> boxes, String cloth, String wood, ResourceLocation planks)
	{
		List<String> drawn = new ArrayList<String>();
		for (Record.Entry box : boxes)
		{
			drawn.add(box.what);
			// The cloth box must be drawn in white wool, every other box in the expected planks.
			assertEquals(box.what.equals(cloth) ? CommonProxy.WHITEWOOL.toString() : planks.toString(), box.detail);
		}
		assertTrue(drawn.contains(cloth) && drawn.contains(wood));
		// removeIf drops every copy, so repeats of cloth or wood pass, but any third part fails.
		drawn.removeIf(part -> part.equals(cloth) || part.equals(wood));
		assertEquals(new ArrayList<String>(), drawn);
	}

	@Test
	public void seatItemDrawsClothInWoolAndWoodInThePlanksOfItsDamage()
	{
		for (ItemRenderType type : VIEWS)
			for (int damage = 0; damage < PLANKS.length; damage++)
				assertParts(drawItem(BiblioCraft.SEAT_ID, damage, type), "seatCloth", "seatWood", PLANKS[damage]);
		assertEquals(0, drawItem(BiblioCraft.SEAT_ID, 0, ItemRenderType.FIRST_PERSON_MAP).size());
	}

	@Test
	public void seatBackDrawsTheStylesOwnPartsAndShrinksStylesTwoThreeAndFive()
	{
		double[] shrink = {1, 1, 0.9, 0.7, 1, 0.65};
		for (ItemRenderType type : VIEWS)
		{
			// The reference for each view is the first box of style 1 at damage 0.
			double fullSize = drawItem(BiblioCraft.SEAT_BACK_IDS[0], 0, type).get(0).scale;
			for (int style = 1; style <= 5; style++)
			{
				// Damage 3 must give jungle planks; for example, style 3 in a view where style 1
				// drew at scale 2 must draw at 1.4.
				List<Record.Entry> boxes = drawItem(BiblioCraft.SEAT_BACK_IDS[style - 1], 3, type);
				assertParts(boxes, "back" + style + "Cloth", "back" + style + "Wood", CommonProxy.PLANKSJUNGLE);
				assertEquals(fullSize * shrink[style], boxes.get(0).scale, 1e-6);
			}
		}
		assertEquals(0, drawItem(BiblioCraft.SEAT_BACK_IDS[0], 0, ItemRenderType.FIRST_PERSON_MAP).size());
	}

	/** Renders the tile at x 2, y 5, z 3 through the renderer bound to its class; the matrix is left as it was. */
	private static List<Record.Entry> drawTile(TileEntity tile, ResourceLocation texture)
	{
		Record.clear();
		// Starting from identity lets the corner check see only what the renderer leaves behind.
		GL11.glLoadIdentity();
		int depth = GL11.depth();
		TileEntityRenderer.field_76963_a.func_76951_a(tile.getClass()).func_76894_a(tile, 2, 5, 3, 0);
		assertEquals(depth, GL11.depth());
		double[] corner = GL11.transform(1, 1, 1);
		// A leftover translation or scale would move the point 1, 1, 1 by more than the 1e-9
		// allowed.
		assertEquals(0, Math.abs(corner[0] - 1) + Math.abs(corner[1] - 1) + Math.abs(corner[2] - 1), 1e-9);
		for (Record.Entry box : Record.of("box"))
			assertEquals(texture.toString(), box.detail);
		assertTrue(Record.of("box").size() > 0);
		List<Record.Entry> items = Record.of("item");
		for (Record.Entry item : items)
			assertTrue(item.toString(), item.x > 2 && item.x < 3 && item.y > 5 && item.y < 6 && item.z > 3 && item.z < 4);
		return items;
	}

	@Test
	public void dinnerPlateDrawsEachStackOnceOnThePlateAtEveryAngle()
	{
		TileEntityDinnerPlate plate = new TileEntityDinnerPlate();
		for (int angle = 0; angle < 4; angle++)
		{
			plate.setAngle(angle);
			for (int slot = 0; slot < 3; slot++)
				plate.func_70299_a(slot, new ItemStack(260 + slot, 30, 0));
			List<Record.Entry> items = drawTile(plate, CommonProxy.DINNERPLATE);
			assertEquals(3, items.size());
			assertEquals("30x260@0", items.get(0).what);
			// With all three slots full, slot 0 is at scale 1 and slot 1 at 0.8; slot 0 alone must
			// be at 1.2.
			assertEquals(1.0, items.get(0).scale, 1e-6);
			assertEquals(0.8, items.get(1).scale, 1e-6);

			plate.func_70299_a(1, null);
			plate.func_70299_a(2, null);
			assertEquals(1.2, drawTile(plate, CommonProxy.DINNERPLATE).get(0).scale, 1e-6);
		}
	}

	@Test
	public void dinnerPlateLiftsStacksOverOneFifteenAndThirtyOne()
	{
		TileEntityDinnerPlate plate = new TileEntityDinnerPlate();
		int[] sizes = {1, 2, 15, 16, 31, 32};
		double[] heights = new double[sizes.length];
		for (int slot = 0; slot < 3; slot++)
		{
			for (int i = 0; i < sizes.length; i++)
			{
				plate.func_70299_a(slot, new ItemStack(260, sizes[i], 0));
				// Index slot works because each earlier slot holds one item and the later ones are
				// still empty.
				heights[i] = drawTile(plate, CommonProxy.DINNERPLATE).get(slot).y;
			}
			assertTrue(heights[0] < heights[1] && heights[2] < heights[3] && heights[4] < heights[5]);
			// Heights must step up only from 1 to 2, 15 to 16 and 31 to 32.
			assertEquals(heights[1], heights[2], 1e-9);
			assertEquals(heights[3], heights[4], 1e-9);
			plate.func_70299_a(slot, new ItemStack(261, 1, 0));
		}
	}

	private static double distance(Record.Entry from, Record.Entry to)
	{
		return Math.sqrt((to.x - from.x) * (to.x - from.x) + (to.y - from.y) * (to.y - from.y) + (to.z - from.z) * (to.z - from.z));
	}

	@Test
	public void discRackDrawsEachFilledSlotInItsOwnPlaceAlongTheRackInEveryPose()
	{
		TileEntityDiscRack rack = new TileEntityDiscRack();
		// 4 angles, 3 vertical angles and 2 wall settings give 24 poses.
		for (int angle = 0; angle < 4; angle++)
			for (int vertAngle = 0; vertAngle < 3; vertAngle++)
				for (boolean rotated : new boolean[] {false, true})
				{
					rack.setAngle(angle);
					rack.setVertAngle(vertAngle);
					rack.setWallRotation(rotated);
					for (int slot = 0; slot < 9; slot++)
						rack.func_70299_a(slot, new ItemStack(2256 + slot, 1, 0));
					List<Record.Entry> items = drawTile(rack, CommonProxy.DISCRACK_PNG);
					assertEquals(9, items.size());
					// Each slot lies further along the same line from the first than the slot before it.
					Record.Entry first = items.get(0), second = items.get(1);
					double step = distance(first, second), before = 0;
					for (Record.Entry item : items.subList(1, 9))
					{
						// along is the item's offset projected on the direction from slot 0 to
						// slot 1; if it equals the distance, the item lies on that ray.
						double along = ((item.x - first.x) * (second.x - first.x) + (item.y - first.y) * (second.y - first.y) + (item.z - first.z) * (second.z - first.z)) / step;
						assertEquals(distance(first, item), along, 1e-6);
						// The 0.09 margin also requires a minimum gap between neighbouring slots.
						assertTrue(along > before + 0.09);
						before = along;
					}
					rack.func_70299_a(3, null);
					// Emptying slot 3 must drop exactly one drawn item.
					assertEquals(8, drawTile(rack, CommonProxy.DISCRACK_PNG).size());
				}
	}
}
