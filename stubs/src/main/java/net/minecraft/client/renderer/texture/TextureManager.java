// Host stand-in for Minecraft's TextureManager: binding a texture records it.
package net.minecraft.client.renderer.texture;

import host.Record;
import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	/** Binds the texture. */
	public void func_110577_a(ResourceLocation location)
	{
		Record.texture = location.toString();
		Record.add("texture", location.toString(), "", 0, 0, 0);
	}
}
