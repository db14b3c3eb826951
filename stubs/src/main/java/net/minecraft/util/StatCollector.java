// Host stand-in for Minecraft's StatCollector: translates from the en_US.lang files of the domains loaded.
package net.minecraft.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class StatCollector
{
	private static final Properties translations = new Properties();

	/** Loads assets/DOMAIN/lang/en_US.lang, where the domain has one. */
	public static void loadLanguage(String domain) throws IOException
	{
		InputStream in = StatCollector.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang");
		if (in != null)
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
			{
				translations.load(reader);
			}
	}

	/** Translates the key; a key with no line stays as it is. */
	public static String func_74838_a(String key)
	{
		return translations.getProperty(key, key);
	}
}
