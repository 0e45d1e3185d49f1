package net.ixtalio.api;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The one Canvas: its thread updates and paints the current screen. */
public class MasterCanvas extends Canvas implements Runnable {
	private RunnableCanvas screen;
	private boolean spinner, running;
	private int frame, offset;

	public void loadResources() {
		setFullScreenMode(true); // the screens draw their soft key labels
		sizeChanged(getWidth(), getHeight());
	}

	protected void sizeChanged(int w, int h) {
		RunnableCanvas.width = w;
		RunnableCanvas.height = h;
	}

	public void start() {
		running = true;
		new Thread(this).start();
	}

	public void stop() {
		running = false;
	}

	public void displaySpinner(boolean show) {
		spinner = show;
	}

	/** Transition 1 cuts to the screen, 3 slides it in from the right and 2 from the left. */
	public void setCanvas(RunnableCanvas screen, int transition) {
		screen.shown();
		offset = transition == 1 ? 0 : transition == 2 ? -getWidth() : getWidth();
		this.screen = screen;
		spinner = false;
	}

	public void run() {
		while (running) {
			if (screen != null && !spinner) {
				screen.update();
			}
			frame++;
			offset = offset * 2 / 3;
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (screen != null) {
			g.translate(offset, 0);
			screen.paint(g);
			g.translate(-offset, 0);
		}
		if (spinner) {
			g.setColor(0xFFFF00);
			g.fillArc(getWidth() / 2 - 12, getHeight() / 2 - 12, 24, 24, -frame * 30, 90);
		}
	}

	protected void keyPressed(int key) {
		if (screen != null && !spinner) {
			screen.keyPressed(key, getGameAction(key));
		}
	}
}
