// Host stand-in for FML's FMLLog.
package cpw.mods.fml.common;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FMLLog
{
	private static final Logger logger = Logger.getLogger("ForgeModLoader");

	public static void log(Level level, String format, Object... data)
	{
		logger.log(level, String.format(format, data));
	}
}
