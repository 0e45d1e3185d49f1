/*
 * Keeps the MIDlet and its GMG-URL property, then asks the platform to open that URL, ignoring any
 * failure.
 */
package net.ixtalio.api;

import javax.microedition.midlet.MIDlet;

/** Opens the link given by the JAD. */
public class GMG {
	private static MIDlet midlet;
	private static String link;

	public static void getJadParameters(MIDlet m) {
		midlet = m;
		link = m.getAppProperty("GMG-URL");
	}

	public static void open() {
		try {
			midlet.platformRequest(link);
		} catch (Exception e) {
		}
	}
}
