package thaumcraft.common.config;

/**
 * The settings a server sends its clients, and the client's own values, put back when it disconnects.
 */
public class Config
{
	public static boolean allowCheatSheet = false;
	public static boolean wardedStone = true;
	/**
	 * Both pairs start alike: false for the cheat sheet, true for warded stone.
	 */
	public static boolean CallowCheatSheet = false;
	public static boolean CwardedStone = true;
}
