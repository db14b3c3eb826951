package thaumcraft.common.items.armor;

import java.util.HashMap;

/** Whether each entity, by id, hovers. */
public class Hover
{
	public static final HashMap<Integer, Boolean> hovering = new HashMap<Integer, Boolean>();

	public static void setHover(int entityId, boolean hover)
	{
		// Replaces any earlier value for the id; entries are never removed here.
		hovering.put(entityId, hover);
	}
}
