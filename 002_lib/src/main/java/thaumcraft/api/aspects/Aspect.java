package thaumcraft.api.aspects;

import java.util.LinkedHashMap;

/**
 * An aspect, registered by its tag. A primal aspect has no components; a compound one is made of two.
 */
public class Aspect
{
	/**
	 * Declared before the constants, since their constructors put into it during static
	 * initialisation. A repeated tag replaces the earlier aspect.
	 */
	public static final LinkedHashMap<String, Aspect> aspects = new LinkedHashMap<String, Aspect>();

	public static final Aspect AIR = new Aspect("air");
	public static final Aspect EARTH = new Aspect("earth");
	public static final Aspect FIRE = new Aspect("fire");
	public static final Aspect WATER = new Aspect("water");
	/**
	 * Compounds follow their components, which must already be set when these fields initialise,
	 * or they would hold null.
	 */
	public static final Aspect STEAM = new Aspect("steam", FIRE, WATER);
	public static final Aspect MUD = new Aspect("mud", EARTH, WATER);
	public static final Aspect SMOKE = new Aspect("smoke", AIR, FIRE);

	private final String tag;
	private final Aspect[] components;

	public Aspect(String tag, Aspect... components)
	{
		this.tag = tag;
		this.components = components;
		aspects.put(tag, this);
	}

	/** The aspect of that tag, or null. */
	public static Aspect getAspect(String tag)
	{
		return aspects.get(tag);
	}

	public String getTag()
	{
		return tag;
	}

	public String getName()
	{
		// First letter upper-cased: "steam" gives "Steam".
		return Character.toUpperCase(tag.charAt(0)) + tag.substring(1);
	}

	public Aspect[] getComponents()
	{
		// The array itself, empty for a primal aspect; changes to it show in the aspect.
		return components;
	}
}
