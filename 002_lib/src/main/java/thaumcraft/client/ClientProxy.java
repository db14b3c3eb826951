package thaumcraft.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

import thaumcraft.common.CommonProxy;

/** The proxy of a client: Minecraft's world, and the effects as particles in Minecraft's effect renderer. */
public class ClientProxy extends CommonProxy
{
	@Override
	public World getClientWorld()
	{
		return Minecraft.func_71410_x().field_71441_e;
	}

	/** The base count, halved for each step that Minecraft's particle setting is lowered. */
	@Override
	public int particleCount(int base)
	{
		// Base 8 gives 8, 4 and 2 at settings 0, 1 and 2.
		return base >> Minecraft.func_71410_x().field_71474_y.field_74362_aa;
	}

	/** Count particles of the colour, 0xRRGGBB, scattered over the block. */
	@Override
	public void blockSparkle(World world, int x, int y, int z, int colour, int count)
	{
		// Each particle lands at a random point in the block's unit cube. Colour 0xFF8000 gives
		// red 1.0, green about 0.5, blue 0.
		for (int i = 0; i < count; i++)
			particle(world, x + world.field_73012_v.nextFloat(), y + world.field_73012_v.nextFloat(), z + world.field_73012_v.nextFloat(), (colour >> 16 & 255) / 255.0F, (colour >> 8 & 255) / 255.0F, (colour & 255) / 255.0F);
	}

	@Override
	public void crucibleBubble(World world, float x, float y, float z, float red, float green, float blue)
	{
		particle(world, x, y, z, red, green, blue);
	}

	@Override
	public void bolt(World world, Entity source, Entity target)
	{
		// The positions are cast to float, as nodeBolt takes floats.
		nodeBolt(world, (float)source.field_70165_t, (float)source.field_70163_u, (float)source.field_70161_v, (float)target.field_70165_t, (float)target.field_70163_u, (float)target.field_70161_v);
	}

	/** White particles along the line from one end to the other, both ends included. */
	@Override
	public void nodeBolt(World world, float x, float y, float z, float x2, float y2, float z2)
	{
		// Nine particles, i from 0 to 8, so both ends get one: 0 to 8 on x gives 0, 1, up to 8.
		for (int i = 0; i <= 8; i++)
			particle(world, x + (x2 - x) * i / 8.0F, y + (y2 - y) * i / 8.0F, z + (z2 - z) * i / 8.0F, 1.0F, 1.0F, 1.0F);
	}

	private void particle(World world, double x, double y, double z, float red, float green, float blue)
	{
		// Each particle is tinted before it is handed to the renderer.
		EntityFX fx = new EntityFX(world, x, y, z);
		fx.func_70538_b(red, green, blue);
		Minecraft.func_71410_x().field_71452_i.func_78873_a(fx);
	}
}
