package net.ixtalio.physicsquiz;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/** Stand-in for the ad SDK: shows no ad, starts the game, and at the end ends the MIDlet. */
public class VservManager {
	public static boolean startMainApp;
	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		((Quiz) midlet).constructorMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
