/*
 * Help screen: SELECT on a topic shows its text with only BACK; BACK from a topic returns to the
 * topics, and from the topics to the main menu.
 */
package net.ixtalio.physicsquiz;

import net.ixtalio.api.RunnableCanvas;

public class HelpCanvas extends RunnableCanvas {
	private Quiz quiz;

	public HelpCanvas(Quiz quiz) {
		this.quiz = quiz;
	}

	public void resetScrolling() {
		show(null, Strings.HELP_MENU_ITEMS, Strings.CMD_SELECT, Strings.CMD_BACK);
	}

	protected void command(String cmd) {
		if (cmd == Strings.CMD_SELECT) {
			show(Strings.HELP_TEXTS[selected], null, null, Strings.CMD_BACK);
		} else if (items == null) {
			resetScrolling();
		} else {
			quiz.displayMainMenu();
		}
	}
}
