// Host stand-in: the record of what the mod asked of Minecraft (not part of Minecraft).
package host;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Stand-in host's record of what the mod asked Minecraft to do: textures bound, model boxes and items drawn,
 * particles added, sounds played and packets sent. Positions pass through the current GL11 matrix, which is the
 * identity outside a draw. Examples print it and tests read it.
 */
public final class Record
{
	public static final class Entry
	{
		public final String kind, what, detail;
		public final double x, y, z, scale;

		Entry(String kind, String what, String detail, double[] at, double scale)
		{
			this.kind = kind;
			this.what = what;
			this.detail = detail;
			this.x = at[0];
			this.y = at[1];
			this.z = at[2];
			this.scale = scale;
		}

		@Override
		public String toString()
		{
			return String.format("%-8s %-20s %-42s at %7.3f %7.3f %7.3f  scale %.2f", kind, what, detail, x, y, z, scale);
		}
	}

	public static final List<Entry> entries = new ArrayList<Entry>();
	/** The texture bound last. */
	public static String texture;

	public static void add(String kind, String what, String detail, double x, double y, double z)
	{
		entries.add(new Entry(kind, what, detail, GL11.transform(x, y, z), GL11.scale()));
	}

	public static List<Entry> of(String kind)
	{
		List<Entry> found = new ArrayList<Entry>();
		for (Entry entry : entries)
			if (entry.kind.equals(kind))
				found.add(entry);
		return found;
	}

	public static void clear()
	{
		entries.clear();
		texture = null;
	}

	public static void print()
	{
		for (Entry entry : entries)
			System.out.println(entry);
	}
}
