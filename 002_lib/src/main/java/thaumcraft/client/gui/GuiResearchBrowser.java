package thaumcraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only static state; every caller shares the same map and list.
 */
public class GuiResearchBrowser
{
	/** The research each player has completed, by player name. */
	public static HashMap<String, ArrayList<String>> completedResearch = new HashMap<String, ArrayList<String>>();
	/** The research and categories to highlight. */
	public static ArrayList<String> highlightedItem = new ArrayList<String>();
}
