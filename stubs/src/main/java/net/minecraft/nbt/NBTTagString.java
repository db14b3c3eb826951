// Host stand-in for Minecraft's NBTTagString.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
	public String field_74751_a;

	public NBTTagString(String name, String data)
	{
		// The name is dropped here, unlike Minecraft, which keeps it as the tag's name.
		this.field_74751_a = data;
	}
}
