// Host stand-in for Minecraft's RenderManager.
package net.minecraft.client.renderer.entity;

public class RenderManager
{
	public static RenderManager field_78727_a = new RenderManager();
}
