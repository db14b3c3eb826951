package thaumcraft.api.research;

import java.util.LinkedHashMap;

/** The research categories by key. */
public class ResearchCategories
{
	public static final LinkedHashMap<String, ResearchCategoryList> researchCategories = new LinkedHashMap<String, ResearchCategoryList>();

	public static void registerCategory(String key)
	{
		// Registering a key again replaces its list, dropping research already in it.
		researchCategories.put(key, new ResearchCategoryList());
	}

	/** The research of that key in any category, or null. */
	public static ResearchItem getResearch(String key)
	{
		// Searched in registration order, so a key in two categories resolves to the earlier one.
		for (ResearchCategoryList list : researchCategories.values())
			if (list.research.containsKey(key))
				return list.research.get(key);
		return null;
	}
}
