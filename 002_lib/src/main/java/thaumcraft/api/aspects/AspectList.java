package thaumcraft.api.aspects;

import java.util.LinkedHashMap;

/** Aspects with their amounts, in the order they were added. */
public class AspectList
{
	/**
	 * Keyed by aspect instance; putting an existing key keeps its place, but removing and
	 * re-adding moves it last.
	 */
	public final LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<Aspect, Integer>();

	public int size()
	{
		return aspects.size();
	}

	public Aspect[] getAspects()
	{
		return aspects.keySet().toArray(new Aspect[0]);
	}

	public int getAmount(Aspect aspect)
	{
		// 0 for an aspect never added or already removed.
		return aspects.containsKey(aspect) ? aspects.get(aspect) : 0;
	}

	/** Adds the amount to what the aspect has. */
	public AspectList add(Aspect aspect, int amount)
	{
		// A negative amount lowers it and can leave 0 or less in the list; only remove drops
		// entries.
		aspects.put(aspect, getAmount(aspect) + amount);
		return this;
	}

	/** Keeps the larger of the two amounts. */
	public AspectList merge(Aspect aspect, int amount)
	{
		// An absent aspect counts as 0, so merging a negative amount stores 0.
		aspects.put(aspect, Math.max(getAmount(aspect), amount));
		return this;
	}

	/** Takes the amount away; an aspect left with none is removed. */
	public void remove(Aspect aspect, int amount)
	{
		int left = getAmount(aspect) - amount;
		// Taking 5 from 3 removes the aspect rather than keeping -2.
		if (left <= 0)
			aspects.remove(aspect);
		else
			aspects.put(aspect, left);
	}
}
