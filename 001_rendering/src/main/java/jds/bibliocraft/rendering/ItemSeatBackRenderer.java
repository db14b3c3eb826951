/*
 * Draws the seat-back item in dropped, held, first-person and inventory views using ModelSeat's
 * back parts. renderItem applies a GL rotation, scale and offset for each view. renderModel then
 * draws the cloth in white wool and the wood in a plank texture that getModelTexture picks from
 * the value func_77960_j returns. seatStyle, fixed in the constructor, is passed to ModelSeat to
 * choose the back shape, and styles 2, 3 and 5 also shrink and shift the model.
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
public class ItemSeatBackRenderer implements IItemRenderer
{
	private ModelSeat seatModel;
	private int seatStyle = 0;
	public ItemSeatBackRenderer(int style)
	{
	    seatModel = new ModelSeat();
	    seatStyle = style;
	}
	
	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type)
	{
		// Every render type is claimed, but a type with no case in renderItem's switch draws
		// nothing.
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
			GL11.glRotatef(-90, 0, 1, 0);
			
			renderModel(-0.1F, -0.8F, -0.5F, metaTest);
			return;
		}
		case EQUIPPED:
		{
			GL11.glRotatef(90, 0, 1, 0);
			GL11.glScalef(1.4F, 1.4F, 1.4F);
			renderModel(0.5F, -0.6F, -0.7F, metaTest);
			return;
		}
		case EQUIPPED_FIRST_PERSON:
		{
			GL11.glScalef(1.4F, 1.4F, 1.4F);
			renderModel(-0.5F, -0.5F, -0.85F, metaTest);
			return;
		}
		case INVENTORY:
		{
			GL11.glScalef(1.4F, 1.4F, 1.4F);
			GL11.glRotatef(90, 0, 1, 0);
			renderModel(-0.1F, -1.0F, -0.5F, metaTest);
			return;
		}
		}
	}
	/**
	 * The final pop undoes every transform made here, so the view transforms set by renderItem
	 * reach the caller unchanged. Wool must be bound before renderBackCloth and planks before
	 * renderBackWood, or the two parts draw with each other's texture.
	 */
	private void renderModel(float offsetX, float offsetY, float offsetZ, int metaData)
	{
		
		GL11.glPushMatrix();
		GL11.glRotatef(180, 0, 1, 0);
		
			FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(CommonProxy.WHITEWOOL);
			GL11.glTranslatef(offsetX, offsetY, offsetZ);
			
			// These steps come after the offset translation, so they shrink the back about the
			// offset point; style 3 ends at 0.7 of the view size.
			if(this.seatStyle == 2)
			{
				GL11.glScalef(0.9F, 0.9F, 0.9F);
				GL11.glTranslated(0,  0.1, 0);
				
			}
			if(this.seatStyle == 3)
			{
				GL11.glScalef(0.7F, 0.7F, 0.7F);
				GL11.glTranslated(0,  0.2, 0.22);
			}
			if(this.seatStyle == 5)
			{
				GL11.glScalef(0.65F, 0.65F, 0.65F);
				GL11.glTranslated(-0.2,  0.4, 0.22);
			}
			seatModel.renderBackCloth(seatStyle, false, false, false, false, 0);
			
	
				FMLClientHandler.instance().getClient().field_71446_o.func_110577_a(getModelTexture(metaData));
	    	
	    	   seatModel.renderBackWood(seatStyle);
	    	   GL11.glPopMatrix();
	    	   
							
	}
	
	 public ResourceLocation getModelTexture(int metadata)
	 {
		 
		 // Metadata 0 to 3 give oak, spruce, birch and jungle planks; any other value, for example
		 // 7, falls back to oak.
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
