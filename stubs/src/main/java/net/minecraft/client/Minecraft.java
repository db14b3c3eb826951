// Host stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.EffectRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft
{
	private static final Minecraft theMinecraft = new Minecraft();

	/** The texture manager. */
	public final TextureManager field_71446_o = new TextureManager();
	/** The client's player. */
	public EntityPlayer field_71439_g;
	/** The client's world. */
	public WorldClient field_71441_e;
	/** The effect renderer. */
	public final EffectRenderer field_71452_i = new EffectRenderer();
	public final GameSettings field_71474_y = new GameSettings();

	public static Minecraft func_71410_x()
	{
		return theMinecraft;
	}
}
