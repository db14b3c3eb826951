// Host stand-in for Minecraft's GameSettings.
package net.minecraft.client.settings;

public class GameSettings
{
	/** Particles: 0 all, 1 decreased, 2 minimal. */
	public int field_74362_aa;
}
