// Host stand-in for Minecraft's NBTTagCompound: the values by name, kept in memory.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
	private final Map<String, Object> tagMap = new HashMap<String, Object>();

	/** Sets a tag. */
	public void func_74782_a(String key, NBTBase tag)
	{
		tagMap.put(key, tag);
	}

	/** Sets a compound. */
	public void func_74766_a(String key, NBTTagCompound tag)
	{
		tagMap.put(key, tag);
	}

	/** Sets a string. */
	public void func_74778_a(String key, String value)
	{
		// The value is stored here as a plain String; Minecraft wraps it in an NBTTagString.
		tagMap.put(key, value);
	}

	/** Sets a short. */
	public void func_74777_a(String key, short value)
	{
		tagMap.put(key, value);
	}

	/** The string, or "". */
	public String func_74779_i(String key)
	{
		return tagMap.containsKey(key) ? (String)tagMap.get(key) : "";
	}

	/** The short, or 0. */
	public short func_74765_d(String key)
	{
		return tagMap.containsKey(key) ? (Short)tagMap.get(key) : 0;
	}

	/** The list, or an empty one. */
	public NBTTagList func_74761_m(String key)
	{
		return tagMap.containsKey(key) ? (NBTTagList)tagMap.get(key) : new NBTTagList();
	}

	/** The compound, or an empty one. */
	public NBTTagCompound func_74775_l(String key)
	{
		return tagMap.containsKey(key) ? (NBTTagCompound)tagMap.get(key) : new NBTTagCompound();
	}

	/** Whether the key is set. */
	public boolean func_74764_b(String key)
	{
		return tagMap.containsKey(key);
	}

	/** Removes the key. */
	public void func_82580_o(String key)
	{
		tagMap.remove(key);
	}
}
