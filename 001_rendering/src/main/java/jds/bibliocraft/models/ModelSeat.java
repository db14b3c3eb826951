package jds.bibliocraft.models;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * The seat and its backs. The geometry is a placeholder of plain boxes, in 1/16 block units; each back style has its
 * own cloth and wood parts, taller with the style.
 */
public class ModelSeat extends ModelBase
{
	private final ModelRenderer seatCloth = new ModelRenderer(this, "seatCloth").func_78789_a(1, 7, 1, 14, 1, 14);
	private final ModelRenderer seatWood = new ModelRenderer(this, "seatWood").func_78789_a(0, 5, 0, 16, 2, 16).func_78789_a(7, 0, 7, 2, 5, 2);
	/**
	 * Indexed by style 1 to 5; slot 0 stays null, so style 0 fails when drawn and style 6 is out
	 * of range.
	 */
	private final ModelRenderer[] backCloth = new ModelRenderer[6];
	private final ModelRenderer[] backWood = new ModelRenderer[6];

	public ModelSeat()
	{
		for (int style = 1; style <= 5; style++)
		{
			// The size that grows is 2 + 2 * style: cloth runs 4 to 12, wood 6 to 14. The tests
			// look parts up by these names.
			backCloth[style] = new ModelRenderer(this, "back" + style + "Cloth").func_78789_a(1, 1, 13, 14, 2 + 2 * style, 1);
			backWood[style] = new ModelRenderer(this, "back" + style + "Wood").func_78789_a(0, 0, 14, 16, 4 + 2 * style, 2);
		}
	}

	public void renderSeatCloth()
	{
		seatCloth.func_78785_a(0.0625F);
	}

	/**
	 * Only the seat's wood; cloth is drawn apart so a different texture can be bound between them.
	 */
	public void renderWoodItem()
	{
		seatWood.func_78785_a(0.0625F);
	}

	/** The flags and the last value do not change the placeholder cloth. */
	public void renderBackCloth(int style, boolean left, boolean right, boolean top, boolean bottom, int colour)
	{
		backCloth[style].func_78785_a(0.0625F);
	}

	public void renderBackWood(int style)
	{
		backWood[style].func_78785_a(0.0625F);
	}
}
