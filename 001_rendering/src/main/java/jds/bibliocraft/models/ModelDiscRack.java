package jds.bibliocraft.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/** The disc rack: placeholder boxes for its base and its two ends, in 1/16 block units. */
public class ModelDiscRack extends ModelBase
{
	/**
	 * Base and both ends sit on one renderer, so they always draw together.
	 */
	private final ModelRenderer rack = new ModelRenderer(this, "rack").func_78789_a(0, 0, 4, 16, 1, 8).func_78789_a(0, 1, 4, 1, 6, 8).func_78789_a(15, 1, 4, 1, 6, 8);

	public void renderDiscRack()
	{
		// 0.0625 is 1/16, matching the model's units.
		rack.func_78785_a(0.0625F);
	}
}
