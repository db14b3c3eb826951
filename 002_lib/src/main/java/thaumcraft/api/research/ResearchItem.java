package thaumcraft.api.research;

/** One research of a category. */
public class ResearchItem
{
	public final String key;
	public final String category;
	private boolean autoUnlock;
	private boolean virtual;

	public ResearchItem(String key, String category)
	{
		this.key = key;
		this.category = category;
	}

	/** Completed for each player when the player logs in. */
	public ResearchItem setAutoUnlock()
	{
		// Both setters return this so calls chain, as in Thaumcraft.init.
		this.autoUnlock = true;
		return this;
	}

	/** Completed without a popup. */
	public ResearchItem setVirtual()
	{
		this.virtual = true;
		return this;
	}

	public boolean isAutoUnlock()
	{
		return autoUnlock;
	}

	public boolean isVirtual()
	{
		return virtual;
	}

	/** Adds the research to its category, which must be registered. */
	public ResearchItem registerResearchItem()
	{
		// An unregistered category gives null here and the put throws; a repeated key replaces the
		// earlier item.
		ResearchCategories.researchCategories.get(category).research.put(key, this);
		return this;
	}
}
