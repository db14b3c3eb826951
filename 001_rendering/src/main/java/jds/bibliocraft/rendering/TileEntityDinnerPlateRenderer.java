/*
 * Draws a plate block and up to three item stacks lying on it. At each call it reads the facing
 * angle and three inventory slots from the tile into fields, and those fields are overwritten by
 * the next tile drawn. It turns the whole scene to the facing, draws the plate model, then draws
 * each non-null stack at its own spot. Larger stacks are raised slightly so they sit higher. Every
 * transform sits inside one outer push/pop pair, and each stack gets its own inner pair.
 */
package jds.bibliocraft.rendering;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jds.bibliocraft.CommonProxy;
import jds.bibliocraft.models.ModelDinnerPlate;
import jds.bibliocraft.tileentities.TileEntityDinnerPlate;

import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TileEntityDinnerPlateRenderer extends TileEntitySpecialRenderer
{
	
    private ModelDinnerPlate modelDinnerPlate;
    private int angle;
    private ItemStack slot1;
    private ItemStack slot2;
    private ItemStack slot3;
    private RenderItem itemRenderer;
    private RenderManager renderManager;
    private double iAdjust  = 0.0D;
    private double kAdjust  = 0.0D;
    private double stackAdjust = 0.0D;
    private int stackSize = 0;
    
	public TileEntityDinnerPlateRenderer() 
    {
        super();
        this.renderManager = RenderManager.field_78727_a;
        
        this.modelDinnerPlate = new ModelDinnerPlate();
    }
	@Override
	public void func_76894_a(TileEntity tileEntity, double x, double y, double z, float f) 
	{
		TileEntityDinnerPlate plateTile = (TileEntityDinnerPlate)tileEntity;
		
		angle = plateTile.getAngle();
		slot1 = plateTile.func_70301_a(0);
		slot2 = plateTile.func_70301_a(1);
		slot3 = plateTile.func_70301_a(2);

        // These overrides make the renderer draw one copy of each stack, with no bobbing and no
        // spread of extra copies. It is rebuilt and bound to the render manager at every call.
        this.itemRenderer = new RenderItem() {
            public byte getMiniBlockCount(final ItemStack stack) {
                return 1;
            }
            
            public boolean shouldBob() {
                return false;
            }
            
            public boolean shouldSpreadItems() {
                return false;
            }
        };
        this.itemRenderer.func_76976_a(RenderManager.field_78727_a);
        
            switch (angle)
            {
            	case 1: {iAdjust = -1.0D; break;} 
            	case 2: {iAdjust = -1.0D; kAdjust = -1.0D; break;} 
            	case 3: {kAdjust = -1.0D; break;} 
            	default:
            	{
            		iAdjust  = 0.0D;
            		kAdjust  = 0.0D;
            	}
            }

       
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
     
        // Each case turns about the vertical axis, then translates so the unit block maps back
        // onto itself. For angle 2, a point (px, pz) ends at (1 - px, 1 - pz).
        switch (angle)
        {
        	case 1: {GL11.glRotatef(90F, 0.0F, 1.0F, 0.0F);
        	GL11.glTranslated(-1, 0.0, 0); break;} 
        	case 2: {GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
        	GL11.glTranslated(-1, 0.0, -1); break;} 
        	case 3: {GL11.glRotatef(-90F, 0.0F, 1.0F, 0.0F);
        	GL11.glTranslated(0, 0.0, -1); break;} 
        }
               
        func_110628_a(CommonProxy.DINNERPLATE);
		modelDinnerPlate.renderPlate(); 	
		
		
		
		// Stack size sets stackAdjust, because each later test overwrites the earlier one: size 1
		// gives 0, 2 to 15 give 0.01, 16 to 31 give 0.03, and 32 or more give 0.05.
		if(slot1 != null)
		{
			stackSize = slot1.field_77994_a;
			stackAdjust = 0.0D;
			if(stackSize > 1) {stackAdjust = 0.01D;}
			if(stackSize > 15) {stackAdjust = 0.03D;}
			if(stackSize > 31) {stackAdjust = 0.05D;}
			EntityItem slot1Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot1);
			slot1Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			// The two quarter turns move the translation's z part onto the block's upward axis. So
			// -0.07 - stackAdjust raises the item by 0.07 plus stackAdjust, and the x and y parts
			// land on block z and x.
			GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
			// When slot1 is alone it is enlarged by 1.2, and since the scale comes first its
			// offsets grow as well. It ends near block x 0.66, z 0.52 instead of x 0.75, z 0.5.
			if (slot2 == null && slot3 == null)
			{
				 GL11.glScalef(1.2F, 1.2F, 1.2F);
				 GL11.glTranslated(0.43D, -0.55D, -0.07D - stackAdjust);
			}
			else
			{
				 GL11.glTranslated(0.5D, -0.75D, -0.07D - stackAdjust);
			}
			
			
			itemRenderer.func_77014_a(slot1Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot2 != null)
		{
			stackSize = slot2.field_77994_a;
			stackAdjust = 0.0D;
			if(stackSize > 1) {stackAdjust = 0.01D;}
			if(stackSize > 15) {stackAdjust = 0.03D;}
			if(stackSize > 31) {stackAdjust = 0.05D;}
			
			EntityItem slot2Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot2);
			slot2Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
			// Through the same turns, slot2 sits near block x 0.455, z 0.4 and slot3 near x 0.45,
			// z 0.6. Both scale to 0.8 after translating, so their offsets stay unscaled.
			GL11.glTranslated(0.4D, -0.455D, -0.06D - stackAdjust);
			GL11.glScaled(0.8D, 0.8D, 0.8D);
			
			
			itemRenderer.func_77014_a(slot2Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot3 != null)
		{
			stackSize = slot3.field_77994_a;
			stackAdjust = 0.0D;
			if(stackSize > 1) {stackAdjust = 0.01D;}
			if(stackSize > 15) {stackAdjust = 0.03D;}
			if(stackSize > 31) {stackAdjust = 0.05D;}
			
			EntityItem slot3Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot3);
			slot3Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
			GL11.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
			GL11.glTranslated(0.6D, -0.45D, -0.05D - stackAdjust);
			GL11.glScaled(0.8D, 0.8D, 0.8D);
			
			
			itemRenderer.func_77014_a(slot3Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
	
		// Restores the matrix pushed before the facing transform.
		GL11.glPopMatrix();
	}
}
