/*
 * A tile entity with no members of its own, told apart only by its type.
 */
package thaumcraft.common.tiles;

import net.minecraft.tileentity.TileEntity;

public class TilePedestal extends TileEntity
{
}
