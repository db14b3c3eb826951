// Host stand-in for Minecraft's EntityPlayer.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityPlayer extends Entity implements Player
{
	public final String field_71092_bJ;
	public final InventoryPlayer field_71071_by = new InventoryPlayer();
	private final NBTTagCompound customEntityData = new NBTTagCompound();

	public EntityPlayer(World world, String username)
	{
		super(world);
		this.field_71092_bJ = username;
	}

	/** The stack held. */
	public ItemStack func_70694_bm()
	{
		return field_71071_by.func_70448_g();
	}

	/** Plays a sound at the player. */
	public void func_85030_a(String sound, float volume, float pitch)
	{
		field_70170_p.func_72980_b(field_70165_t, field_70163_u, field_70161_v, sound, volume, pitch, false);
	}

	/** Forge's persistent data of the entity. */
	public NBTTagCompound getEntityData()
	{
		return customEntityData;
	}
}
