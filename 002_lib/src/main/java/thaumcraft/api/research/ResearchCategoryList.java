package thaumcraft.api.research;

import java.util.LinkedHashMap;

/** The research of one category, by key. */
public class ResearchCategoryList
{
	/**
	 * Insertion order; a second item under the same key replaces the first.
	 */
	public final LinkedHashMap<String, ResearchItem> research = new LinkedHashMap<String, ResearchItem>();
}
