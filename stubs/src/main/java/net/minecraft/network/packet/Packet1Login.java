// Host stand-in for Minecraft's Packet1Login.
package net.minecraft.network.packet;

public class Packet1Login
{
}
