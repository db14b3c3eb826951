package thaumcraft.client.lib;

import java.util.ArrayList;
import java.util.HashMap;

import thaumcraft.api.research.ResearchItem;

public class GUITicker
{
	/** The popup that shows research as it is completed. */
	public static class ResearchPopup
	{
		/**
		 * Research waits in the order queued; nothing here removes it, and one item can be queued
		 * twice.
		 */
		public final ArrayList<ResearchItem> queue = new ArrayList<ResearchItem>();

		public void queueResearchInformation(ResearchItem research)
		{
			queue.add(research);
		}
	}

	/**
	 * One popup shared by every caller.
	 */
	public static ResearchPopup researchPopup = new ResearchPopup();
	/** How far each camera's picture has come, by entity id. */
	public static HashMap<Integer, Byte> progressCameraEntities = new HashMap<Integer, Byte>();
}
