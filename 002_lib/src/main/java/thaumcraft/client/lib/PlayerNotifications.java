package thaumcraft.client.lib;

import java.util.ArrayList;

import thaumcraft.api.aspects.Aspect;

/** The notifications waiting to be shown, each with the aspect it tells of, if any. */
public class PlayerNotifications
{
	public static class Notification
	{
		public final String text;
		public final Aspect aspect;

		/**
		 * Package-private, so outside this package notifications are made only through
		 * addNotification.
		 */
		Notification(String text, Aspect aspect)
		{
			this.text = text;
			this.aspect = aspect;
		}
	}

	public static final ArrayList<Notification> notificationList = new ArrayList<Notification>();

	/**
	 * A notification with no aspect: aspect is null.
	 */
	public static void addNotification(String text)
	{
		addNotification(text, null);
	}

	public static void addNotification(String text, Aspect aspect)
	{
		// Appended in order; nothing in this class removes them.
		notificationList.add(new Notification(text, aspect));
	}
}
