// Host stand-in for Minecraft's INetworkManager.
package net.minecraft.network;

public interface INetworkManager
{
}
