// Host stand-in for Minecraft's NBTTagList.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private final List<NBTBase> tagList = new ArrayList<NBTBase>();

	/** Appends the tag. */
	public void func_74742_a(NBTBase tag)
	{
		tagList.add(tag);
	}

	/** The tag at that index. */
	public NBTBase func_74743_b(int index)
	{
		return tagList.get(index);
	}

	/** How many tags. */
	public int func_74745_c()
	{
		return tagList.size();
	}
}
