package thaumcraft.common.tiles;

import java.util.HashMap;
import java.util.Iterator;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChunkCoordinates;

/** The infusion matrix: it shows a stream from each source for as many ticks as the source has left. */
public class TileInfusionMatrix extends TileEntity
{
	public class SourceFX
	{
		public ChunkCoordinates loc;
		public int ticks;
		public int color;

		public SourceFX(ChunkCoordinates loc, int ticks, int color)
		{
			this.loc = loc;
			this.ticks = ticks;
			this.color = color;
		}
	}

	/** The sources by "x:y:z:colour". */
	public HashMap<String, SourceFX> sourceFX = new HashMap<String, SourceFX>();

	/** Counts each source down a tick, and drops it at 0. */
	public void func_70316_g()
	{
		// Removing through the iterator avoids a ConcurrentModificationException. The count drops
		// before the test, so a source with 15 ticks is gone after 15 calls.
		for (Iterator<SourceFX> sources = sourceFX.values().iterator(); sources.hasNext(); )
			if (--sources.next().ticks <= 0)
				sources.remove();
	}
}
