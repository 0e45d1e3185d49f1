/*
 * Shows the title with /logo.png over it, if it loaded, then calls quiz.splashScreenCleared once,
 * two seconds after being shown or on the frame after a key.
 */
package net.ixtalio.physicsquiz;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.ixtalio.api.RunnableCanvas;

public class SplashScreen extends RunnableCanvas {
	private Quiz quiz;
	private Image logo;
	private long shownAt;

	public SplashScreen(Quiz quiz) {
		this.quiz = quiz;
	}

	public void loadResources() {
		try {
			logo = Image.createImage("/logo.png");
		} catch (Exception e) {
		}
		super.loadResources();
	}

	public void shown() {
		show(Strings.GAME_TITLE, null, null, null);
		shownAt = System.currentTimeMillis();
	}

	public void update() {
		// shownAt 0 marks the splash as cleared, so the call is made once; a key sets it to 1,
		// long past.
		if (shownAt > 0 && System.currentTimeMillis() - shownAt > 2000) {
			shownAt = 0;
			quiz.splashScreenCleared();
		}
	}

	public void keyPressed(int key, int action) {
		// cleared by the next update
		shownAt = Math.min(shownAt, 1);
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (logo != null) {
			g.drawImage(logo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
}
