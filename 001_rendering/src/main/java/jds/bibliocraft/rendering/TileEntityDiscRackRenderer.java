/*
 * Draws a disc rack block and up to nine stored stacks placed in a row along it. At each call it
 * copies the tile's facing angle, vertical angle, wall-rotation flag and nine slots into fields,
 * then builds a RenderItem. It stacks the facing turn, any vertical turn, and for vertical angle 1
 * the wall rotation onto one matrix, so the rack model and every disc share the same orientation.
 * Each non-null slot is then drawn inside its own push/pop at a fixed position along the rack.
 */
package jds.bibliocraft.rendering;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jds.bibliocraft.CommonProxy;
import jds.bibliocraft.models.ModelDiscRack;
import jds.bibliocraft.tileentities.TileEntityDiscRack;

import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class TileEntityDiscRackRenderer extends TileEntitySpecialRenderer
{
	
    private ModelDiscRack modelRack;
    /**
     * Set from getWallRotation at each call and read only when vertAngle is 1.
     */
    private boolean rotated = false;
    private int angle;
    private int vertAngle;
    private ItemStack slot1;
    private ItemStack slot2;
    private ItemStack slot3;
    private ItemStack slot4;
    private ItemStack slot5;
    private ItemStack slot6;
    private ItemStack slot7;
    private ItemStack slot8;
    private ItemStack slot9;
    private RenderItem itemRenderer;
    private RenderManager renderManager;

    
	public TileEntityDiscRackRenderer() 
    {
        super();
        this.renderManager = RenderManager.field_78727_a;
        
        this.modelRack = new ModelDiscRack();
    }
	@Override
	public void func_76894_a(TileEntity tileEntity, double x, double y, double z, float f) 
	{
		TileEntityDiscRack rackTile = (TileEntityDiscRack)tileEntity;
		
		angle = rackTile.getAngle();
		vertAngle = rackTile.getVertAngle();
		rotated = rackTile.getWallRotation();
		slot1 = rackTile.func_70301_a(0);
		slot2 = rackTile.func_70301_a(1);
		slot3 = rackTile.func_70301_a(2);
		slot4 = rackTile.func_70301_a(3);
		slot5 = rackTile.func_70301_a(4);
		slot6 = rackTile.func_70301_a(5);
		slot7 = rackTile.func_70301_a(6);
		slot8 = rackTile.func_70301_a(7);
		slot9 = rackTile.func_70301_a(8);
		

		
        // These overrides draw a single copy of each stack, with no bobbing and no spread of extra
        // copies.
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
        
 
       
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
    
        // A quarter or half turn about the vertical axis, then a translation that maps the unit
        // block back onto itself. For angle 1, (px, pz) becomes (pz, 1 - px).
        switch (angle)
        {
        	case 1: {GL11.glRotatef(90F, 0.0F, 1.0F, 0.0F);
        	GL11.glTranslated(-1, 0.0, 0); break;} 
        	case 2: {GL11.glRotatef(180F, 0.0F, 1.0F, 0.0F);
        	GL11.glTranslated(-1, 0.0, -1); break;} 
        	case 3: {GL11.glRotatef(-90F, 0.0F, 1.0F, 0.0F);
        	GL11.glTranslated(0, 0.0, -1); break;} 
        }
        
        
        // A quarter turn about z. For facings 1 and 3 it adds a half turn about x and a z shift,
        // and for the others a y shift. rotated adds one more quarter turn about the vertical axis
        // with its own shift. For facing 0 or 2 without rotated, (px, py) becomes (1 - py, px),
        // which keeps the rack inside its cell.
        if(vertAngle == 1)
        {
        	GL11.glRotatef(90F, 0.0F, 0.0F, 1.0F);
        	if(angle == 1 || angle == 3)
        	{
        		GL11.glRotatef(180F, 1.0F, 0.0F, 0.0F);
        		GL11.glTranslated(0.0, 0.0, -1);
        	}
        	else
  			{
  				GL11.glTranslated(0, -1.0, 0);
  			}
        	if(rotated)
        	{
        		GL11.glRotatef(-90F, 0.0F, 1.0F, 0.0F);
        		GL11.glTranslated(0.0, 0.0, -1);
        	}
        }
        // Turns the rack upside down about z; (px, py) becomes (1 - px, 1 - py).
        if(vertAngle == 2)
        {
        	GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
        	GL11.glTranslated(-1, -1, 0);
        }
               
        // The rack model and all discs are drawn under the facing and vertical transforms above,
        // so the discs follow the rack in any orientation.
        func_110628_a(CommonProxy.DISCRACK_PNG);
		modelRack.renderDiscRack(); 	
		
		// Each slot pushes its own matrix, so its offset does not carry into the next slot. The
		// quarter turn maps the translation (-0.5, 0.2, z) to block position (z, 0.2, 0.5), so the
		// slots line up along one axis at height 0.2 and half depth.
		if(slot1 != null)
		{
			// The EntityItem is built at the origin with no world, only to hand the stack to
			// func_77014_a; the GL matrix, not these coordinates, places it.
			EntityItem slot1Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot1);
			slot1Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.08D);
			itemRenderer.func_77014_a(slot1Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot2 != null)
		{
			EntityItem slot2Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot2);
			slot2Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 // Slot positions step by 0.104 from 0.08 up to 0.808, and the ninth sits at 0.902.
			 GL11.glTranslated(-0.5D, 0.2D, 0.184D);
			itemRenderer.func_77014_a(slot2Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot3 != null)
		{
			EntityItem slot3Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot3);
			slot3Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.288D);
			itemRenderer.func_77014_a(slot3Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot4 != null)
		{
			EntityItem slot4Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot4);
			slot4Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.392D);
			itemRenderer.func_77014_a(slot4Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot5 != null)
		{
			EntityItem slot5Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot5);
			slot5Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.496D);
			itemRenderer.func_77014_a(slot5Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot6 != null)
		{
			EntityItem slot6Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot6);
			slot6Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.6D);
			itemRenderer.func_77014_a(slot6Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot7 != null)
		{
			EntityItem slot7Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot7);
			slot7Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.704D);
			itemRenderer.func_77014_a(slot7Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot8 != null)
		{
			EntityItem slot8Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot8);
			slot8Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.808D);
			itemRenderer.func_77014_a(slot8Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
		if(slot9 != null)
		{
			EntityItem slot9Entity = new EntityItem(null, 0.0D, 0.0D, 0.0D, slot9);
			slot9Entity.field_70290_d = 0.0F;
			GL11.glPushMatrix();
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			 GL11.glTranslated(-0.5D, 0.2D, 0.902D);
			itemRenderer.func_77014_a(slot9Entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			GL11.glPopMatrix();
		}
	
		// Pops the matrix pushed at the start, which undoes the facing and vertical transforms for
		// the caller.
		GL11.glPopMatrix();
	}
}
