/*
 * Draws the seat item in four views with ModelSeat's seat cloth and wood parts. renderItem picks
 * an offset for each view. renderModel scales by 1.4, draws the cloth in white wool, then draws
 * the wood in a plank texture from getModelTexture, all inside one push/pop pair.
 */
package jds.bibliocraft.rendering;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jds.bibliocraft.CommonProxy;
import jds.bibliocraft.models.ModelSeat;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ItemSeatRenderer implements IItemRenderer
{
	private ModelSeat seatModel;
	
	public ItemSeatRenderer()
	{
	    seatModel = new ModelSeat();
	}
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		return true;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type,
			ItemStack item, ItemRendererHelper helper)
	{
		return true;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data)
	{
		int metaTest = item.func_77960_j();
		switch(type)
		{
		case ENTITY:
		{
			// This 1.6 multiplies with the 1.4 in renderModel, so the dropped seat is 2.24 times
			// model size.
			GL11.glScalef(1.6F, 1.6F, 1.6F);
			renderModel(-0.5F, -0.2F, -0.5F, metaTest);
			return;
		}
		case EQUIPPED:
		{
			renderModel(-0.4F, -0.2F, 0.2F, metaTest);
			return;
		}
		case EQUIPPED_FIRST_PERSON:
		{
			renderModel(0.2F, -0.1F, -0.2F, metaTest);
			return;
		}
		case INVENTORY:
		{
			renderModel(-0.5F, -0.35F, -0.5F, metaTest);
			return;
		}
		}
	}
	private void renderModel(float offsetX, float offsetY, float offsetZ, int metaData)
	{
		
		GL11.glPushMatrix();
		// The scale comes before the translation, so the offsets are scaled too: the inventory
		// offset -0.5 becomes -0.7 in the caller's units.
		GL11.glScalef(1.4F, 1.4F, 1.4F);
		
			FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(CommonProxy.WHITEWOOL);
			GL11.glTranslatef(offsetX, offsetY, offsetZ);
			seatModel.renderSeatCloth();
	
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(getModelTexture(metaData));
	    	
	    	   seatModel.renderWoodItem();
	    	   GL11.glPopMatrix();
	    	   
							
	}
	
	 public ResourceLocation getModelTexture(int metadata)
	 {
		 
		 // Metadata 0 to 3 give oak, spruce, birch and jungle planks; any other value uses oak.
		 switch (metadata)
		 {
		 case 0: 
			 return CommonProxy.PLANKSOAK;
		 case 1: 
			 return CommonProxy.PLANKSSPRUCE;
		 case 2: 
			 return CommonProxy.PLANKSBIRCH;
		 case 3: 
			 return CommonProxy.PLANKSJUNGLE;
		
		 }
		 
		 return CommonProxy.PLANKSOAK;
	 }

}
