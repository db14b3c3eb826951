// Host stand-in for FML's mod loading: it does what FML does for a mod, not how.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.util.StatCollector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Loader
{
	/**
	 * Loads the language of the mod's asset domain, constructs the mod, gives its @SidedProxy fields the proxy of that
	 * side and raises its init handlers.
	 */
	public static Object loadMod(Class<?> modClass, Side side) throws Exception
	{
		StatCollector.loadLanguage(modClass.getAnnotation(Mod.class).modid().toLowerCase());
		Object mod = modClass.getDeclaredConstructor().newInstance();
		for (Field field : modClass.getFields())
		{
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null)
				field.set(mod, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
		}
		for (Method method : modClass.getMethods())
			if (method.isAnnotationPresent(Mod.EventHandler.class))
				method.invoke(mod, new FMLInitializationEvent());
		return mod;
	}
}
