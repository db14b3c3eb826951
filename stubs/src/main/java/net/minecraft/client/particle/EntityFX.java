// Host stand-in for Minecraft's EntityFX.
package net.minecraft.client.particle;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityFX extends Entity
{
	protected float field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F;
	/** How many ticks it lives. */
	public int field_70547_e;

	public EntityFX(World world, double x, double y, double z)
	{
		super(world);
		// Unlike Minecraft, sets no random lifetime or motion.
		func_70107_b(x, y, z);
	}

	/** Sets the colour. */
	public void func_70538_b(float red, float green, float blue)
	{
		this.field_70552_h = red;
		this.field_70553_i = green;
		this.field_70551_j = blue;
	}
}
