// Host stand-in for Minecraft's Packet250CustomPayload.
package net.minecraft.network.packet;

public class Packet250CustomPayload
{
	/** The channel. */
	public String field_73630_a;
	/** The length of the data. */
	public int field_73628_b;
	public byte[] field_73629_c;
	/** Whether it carries chunk data. */
	public boolean field_73287_r;
}
