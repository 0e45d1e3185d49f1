/*
 * Base for the screens MasterCanvas drives: show() sets a text, optional items and soft key
 * labels, and lines() wraps the text to the width and appends the items, cached until the next
 * show(). keyPressed turns the soft keys and FIRE into command() on the subclass, and turns UP or
 * DOWN into moving the selection or scrolling. paint draws the rows that fit, highlights the
 * selected item and puts the labels in the bottom corners.
 */
package net.ixtalio.api;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/** A screen of MasterCanvas: wrapped text, items to choose from, a command on each soft key. */
public abstract class RunnableCanvas {
	public static int softLeft = -6, softRight = -7;
	protected static int width, height;
	private static int charsPerLine;

	public boolean resourcesLoaded;
	public String text;
	protected String left, right;
	public String[] items;
	public int selected, scroll;
	private Vector lines;
	private int textLines;

	public static void getJadParameters(MIDlet m) {
		String l = m.getAppProperty("Soft-Key-Left"), r = m.getAppProperty("Soft-Key-Right");
		softLeft = l == null ? softLeft : Integer.parseInt(l);
		softRight = r == null ? softRight : Integer.parseInt(r);
	}

	public void loadResources() {
		resourcesLoaded = true;
	}

	public void purgeResources() {
		resourcesLoaded = false;
	}

	/** As MasterCanvas shows the screen. */
	public void shown() {
	}

	/** On each frame while shown. */
	public void update() {
	}

	protected void command(String cmd) {
	}

	protected void show(String text, String[] items, String left, String right) {
		// Compared by reference: showing the same array again keeps the selection, and a different
		// one starts at its first item.
		if (items != this.items) {
			selected = 0;
		}
		this.text = text;
		this.items = items;
		this.left = left;
		this.right = right;
		scroll = 0;
		lines = null;
	}

	public void measureCanvas() {
		// Estimates characters per line from the average letter width, with 4 px margins: on a 176
		// px screen where the alphabet is 130 px wide, 168 * 26 / 130 gives 33.
		charsPerLine = (width - 8) * 26 / Font.getDefaultFont().stringWidth("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	}

	/** The wrapped text, then the items. */
	private Vector lines() {
		if (lines == null) {
			measureCanvas();
			Vector v = new Vector();
			String s = text == null ? "" : text;
			while (s.length() > 0) {
				int end = s.indexOf('\n'), skip = 1;
				if (end < 0) {
					end = s.length();
				}
				// A line too long is cut at its last space within charsPerLine, and that space is
				// dropped; with no space there, it is cut hard and nothing is skipped. With
				// charsPerLine 10, "the quick brown" gives "the quick", then "brown".
				if (end > charsPerLine) {
					end = s.lastIndexOf(' ', charsPerLine);
					if (end <= 0) {
						end = charsPerLine;
						skip = 0;
					}
				}
				v.addElement(s.substring(0, end));
				s = s.substring(Math.min(s.length(), end + skip));
			}
			textLines = v.size();
			for (int i = 0; items != null && i < items.length; i++) {
				v.addElement(items[i]);
			}
			lines = v;
		}
		return lines;
	}

	protected int rows() {
		return height / Font.getDefaultFont().getHeight() - 1;
	}

	public void keyPressed(int key, int action) {
		// Each command is the very label string passed to show, so subclasses compare it by
		// reference; a null label leaves the key to move instead.
		String cmd = key == softRight ? right : key == softLeft || action == Canvas.FIRE ? left : null;
		int step = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
		if (cmd != null) {
			command(cmd);
		} else if (items != null) {
			selected = (selected + step + items.length) % items.length;
		} else {
			// 12 lines on 9 rows allow scroll 0 to 3; fewer lines than rows keep it at 0.
			scroll = Math.max(0, Math.min(scroll + step, lines().size() - rows()));
		}
	}

	public void paint(Graphics g) {
		Vector v = lines();
		int fh = Font.getDefaultFont().getHeight(), rows = rows();
		if (items != null) {
			// Keeps the selected item on or above the last row: with 2 text lines, item 8 and 9
			// rows, scroll is 2.
			scroll = Math.max(0, textLines + selected + 1 - rows);
		}
		for (int i = scroll, y = 0; i < v.size() && y < rows * fh; i++, y += fh) {
			g.setColor(i == textLines + selected ? 0x3060C0 : 0);
			g.fillRect(0, y, width, fh);
			g.setColor(i < textLines ? 0xFFFFFF : 0xFFFF80);
			g.drawString((String) v.elementAt(i), 4, y, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xFFFFFF);
		if (left != null) {
			g.drawString(left, 2, height, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (right != null) {
			g.drawString(right, width - 2, height, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
}
