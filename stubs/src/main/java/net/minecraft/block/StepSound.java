// Host stand-in for Minecraft's StepSound.
package net.minecraft.block;

public class StepSound
{
	public final String field_72681_a;
	public final float field_72680_b, field_72679_c;

	public StepSound(String name, float volume, float pitch)
	{
		this.field_72681_a = name;
		this.field_72680_b = volume;
		this.field_72679_c = pitch;
	}

	/** The sound of breaking. */
	public String func_72676_a()
	{
		return "dig." + field_72681_a;
	}

	/** The volume. */
	public float func_72677_b()
	{
		return field_72680_b;
	}

	/** The pitch. */
	public float func_72678_c()
	{
		return field_72679_c;
	}
}
