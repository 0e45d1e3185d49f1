/*
 * Holds the version, the setting values SettingsCanvas writes, and one player for /answer.wav.
 * playSound rewinds the player and plays it only while setting_sound is 1, and each failure, a
 * player that never loaded included, is ignored.
 */
package net.ixtalio.physicsquiz;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class GameRes {
	public static String VERSION_STRING;

	public static int setting_sound, setting_countdown, setting_show_answers;

	private static Player sound; // null where the sound did not load

	public static void getVersion(MIDlet midlet) {
		VERSION_STRING = midlet.getAppProperty("MIDlet-Version");
	}

	public static void loadResources() {
		try {
			sound = Manager.createPlayer(GameRes.class.getResourceAsStream("/answer.wav"), "audio/x-wav");
		} catch (Exception e) {
		}
	}

	public static void playSound() {
		// Stops it even with the sound off.
		stopSounds();
		if (setting_sound == 1) {
			try {
				sound.setMediaTime(0);
				sound.start();
			} catch (Exception e) {
			}
		}
	}

	public static void stopSounds() {
		try {
			sound.stop();
		} catch (Exception e) {
		}
	}
}
