package thaumcraft.client.fx;

import net.minecraft.block.Block;
import net.minecraft.client.particle.EntityFX;
import net.minecraft.item.Item;
import net.minecraft.world.World;

/** A bit of an item or block, showing one side and meta of it, that flies from where it starts to the target. */
public class FXBoreParticles extends EntityFX
{
	/**
	 * Exactly one of item and block is set by the public constructors; the other stays null.
	 */
	public final Item item;
	public final Block block;
	public final int side;
	public final int meta;

	public FXBoreParticles(World world, double x, double y, double z, double tx, double ty, double tz, Item item, int side, int meta)
	{
		this(world, x, y, z, tx, ty, tz, item, null, side, meta);
	}

	public FXBoreParticles(World world, double x, double y, double z, double tx, double ty, double tz, Block block, int side, int meta)
	{
		this(world, x, y, z, tx, ty, tz, null, block, side, meta);
	}

	private FXBoreParticles(World world, double x, double y, double z, double tx, double ty, double tz, Item item, Block block, int side, int meta)
	{
		super(world, x, y, z);
		this.item = item;
		this.block = block;
		this.side = side;
		this.meta = meta;
		// Set first: the three lines below divide the distance to the target by it, so 0 to 5 on x
		// gives 0.5.
		this.field_70547_e = 10;
		this.field_70159_w = (tx - x) / field_70547_e;
		this.field_70181_x = (ty - y) / field_70547_e;
		this.field_70179_y = (tz - z) / field_70547_e;
	}

	/** Takes the tint of its block at x, y, z; an item's bit keeps its own colours. */
	public FXBoreParticles func_70596_a(int x, int y, int z)
	{
		if (block != null)
		{
			int colour = block.func_71920_b(field_70170_p, x, y, z);
			// Unpacks 0xRRGGBB into 0 to 1 per channel: 0x80FF00 gives about 0.5, 1.0, 0.
			func_70538_b((colour >> 16 & 255) / 255.0F, (colour >> 8 & 255) / 255.0F, (colour & 255) / 255.0F);
		}
		// Returns this so it chains after construction.
		return this;
	}
}
