// Host stand-in for Minecraft's NetLoginHandler.
package net.minecraft.network;

public class NetLoginHandler
{
}
