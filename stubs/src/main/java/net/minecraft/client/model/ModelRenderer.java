// Host stand-in for Minecraft's ModelRenderer: rendering records each box with the texture bound then.
package net.minecraft.client.model;

import host.Record;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer
{
	/** The part's name. */
	public final String field_78802_n;
	private final List<float[]> boxes = new ArrayList<float[]>();

	public ModelRenderer(ModelBase model, String name)
	{
		this.field_78802_n = name;
	}

	/** Adds a box at x, y, z of the given size, in model units. */
	public ModelRenderer func_78789_a(float x, float y, float z, int width, int height, int depth)
	{
		boxes.add(new float[] {x, y, z, width, height, depth});
		return this;
	}

	/** Renders the boxes at that scale: each is recorded at its centre. */
	public void func_78785_a(float scale)
	{
		// No rotation or rotation point applied, unlike Minecraft.
		for (float[] box : boxes)
			Record.add("box", field_78802_n, Record.texture, (box[0] + box[3] / 2) * scale, (box[1] + box[4] / 2) * scale, (box[2] + box[5] / 2) * scale);
	}
}
