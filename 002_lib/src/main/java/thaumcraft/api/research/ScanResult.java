package thaumcraft.api.research;

import net.minecraft.entity.Entity;

/** What a player scanned: type 1 a block or item, 2 an entity, 3 a phenomenon. */
public class ScanResult
{
	/**
	 * Only the fields matching type carry meaning; the constructor stores all five as given.
	 */
	public byte type;
	public int blockId;
	public int blockMeta;
	public Entity entity;
	public String phenomena;

	public ScanResult(byte type, int blockId, int blockMeta, Entity entity, String phenomena)
	{
		this.type = type;
		this.blockId = blockId;
		this.blockMeta = blockMeta;
		this.entity = entity;
		this.phenomena = phenomena;
	}
}
