// Host stand-in for Minecraft's Entity.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class Entity
{
	private static int field_70152_a;

	/** The entity's id, handed out in turn. */
	public int field_70157_k = field_70152_a++;
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public double field_70159_w, field_70181_x, field_70179_y;

	public Entity(World world)
	{
		this.field_70170_p = world;
	}

	/** Sets the position. */
	public void func_70107_b(double x, double y, double z)
	{
		this.field_70165_t = x;
		this.field_70163_u = y;
		this.field_70161_v = z;
	}

	/** The square of the distance to x, y, z. */
	public double func_70092_e(double x, double y, double z)
	{
		double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
		return dx * dx + dy * dy + dz * dz;
	}
}
