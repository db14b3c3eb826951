package jds.bibliocraft;

import net.minecraft.util.ResourceLocation;

/**
 * The proxy of a server. It holds the textures that the renderers bind, and a server has no renderers to register.
 */
public class CommonProxy
{
	/**
	 * Vanilla textures carry no domain, so they resolve in minecraft's own; the tests expect cloth
	 * in white wool and wood in planks.
	 */
	public static final ResourceLocation WHITEWOOL = new ResourceLocation("textures/blocks/wool_colored_white.png");
	public static final ResourceLocation PLANKSOAK = new ResourceLocation("textures/blocks/planks_oak.png");
	public static final ResourceLocation PLANKSSPRUCE = new ResourceLocation("textures/blocks/planks_spruce.png");
	public static final ResourceLocation PLANKSBIRCH = new ResourceLocation("textures/blocks/planks_birch.png");
	public static final ResourceLocation PLANKSJUNGLE = new ResourceLocation("textures/blocks/planks_jungle.png");
	/**
	 * These two live under the bibliocraft domain, the mod's own assets.
	 */
	public static final ResourceLocation DINNERPLATE = new ResourceLocation("bibliocraft", "textures/models/dinnerplate.png");
	public static final ResourceLocation DISCRACK_PNG = new ResourceLocation("bibliocraft", "textures/models/discrack.png");

	/**
	 * Empty here, since a server draws nothing; ClientProxy overrides it.
	 */
	public void registerRenderers()
	{
	}
}
