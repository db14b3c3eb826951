// Host stand-in for Minecraft's EffectRenderer: adding a particle records it.
package net.minecraft.client.particle;

import host.Record;

public class EffectRenderer
{
	/** Adds the particle. */
	public void func_78873_a(EntityFX fx)
	{
		// Only records it; Minecraft keeps and updates it.
		Record.add("particle", fx.getClass().getSimpleName(), String.format("colour %.2f %.2f %.2f", fx.field_70552_h, fx.field_70553_i, fx.field_70551_j), fx.field_70165_t, fx.field_70163_u, fx.field_70161_v);
	}
}
