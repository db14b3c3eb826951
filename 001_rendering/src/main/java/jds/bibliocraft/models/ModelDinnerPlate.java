package jds.bibliocraft.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/** The dinner plate: a placeholder box, in 1/16 block units. */
public class ModelDinnerPlate extends ModelBase
{
	private final ModelRenderer plate = new ModelRenderer(this, "plate").func_78789_a(2, 0, 2, 12, 1, 12);

	public void renderPlate()
	{
		// 0.0625 is 1/16, matching the model's 1/16 block units.
		plate.func_78785_a(0.0625F);
	}
}
