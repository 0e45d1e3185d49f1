/*
 * Main menu and its prompts. shown() lists the items, leaving out Resume Game when no game can
 * resume, and command() maps the selection back to its index in MENU_ITEMS to choose an action. A
 * new game over a resumable one is confirmed first; YES then lists the game types, and selecting
 * one starts that game.
 */
package net.ixtalio.physicsquiz;

import net.ixtalio.api.GMG;
import net.ixtalio.api.RunnableCanvas;

public class MenuCanvas extends RunnableCanvas {
	private Quiz quiz;

	public MenuCanvas(Quiz quiz) {
		this.quiz = quiz;
	}

	public void shown() {
		String[] menu = Strings.MENU_ITEMS;
		int r = Strings.MENU_RESUME_GAME_INDEX;
		if (!quiz.canResumeGame()) {
			menu = new String[menu.length - 1];
			// For example, with r = 1 and eight items, the menu gets item 0, then items 2 to 7.
			System.arraycopy(Strings.MENU_ITEMS, 0, menu, 0, r);
			System.arraycopy(Strings.MENU_ITEMS, r + 1, menu, r, menu.length - r);
		}
		show(Strings.GAME_TITLE, menu, Strings.CMD_SELECT, null);
	}

	protected void command(String cmd) {
		// the index in MENU_ITEMS, where the menu may leave out Resume Game
		int item = selected + (items == Strings.MENU_ITEMS || selected < Strings.MENU_RESUME_GAME_INDEX ? 0 : 1);
		// Which prompt is up is told apart by its text's identity.
		if (cmd == Strings.CMD_YES && text == Strings.EXIT_GAME_TEXT) {
			quiz.exitApplication();
		} else if (cmd == Strings.CMD_YES) {
			show(Strings.GAME_TYPE_TEXT, Strings.GAME_TYPES, Strings.CMD_SELECT, Strings.CMD_BACK);
		} else if (cmd != Strings.CMD_SELECT) {
			shown();
		} else if (items == Strings.GAME_TYPES) {
			quiz.startNewGame(selected);
		} else if (item == Strings.MENU_NEW_GAME_INDEX && quiz.canResumeGame()) {
			show(Strings.NEW_GAME_TEXT, null, Strings.CMD_YES, Strings.CMD_NO);
		} else if (item == Strings.MENU_NEW_GAME_INDEX) {
			// With nothing to resume, goes straight to the game types.
			command(Strings.CMD_YES);
		} else if (item == Strings.MENU_RESUME_GAME_INDEX) {
			quiz.resumeGame();
		} else if (item == Strings.MENU_PROGRESS_INDEX) {
			quiz.displayProgress();
		} else if (item == Strings.MENU_SETTINGS_INDEX) {
			quiz.displaySettings();
		} else if (item == Strings.MENU_HELP_INDEX) {
			quiz.displayHelp();
		} else if (item == Strings.MENU_ABOUT_INDEX) {
			show(Strings.ABOUT_TEXT, null, null, Strings.CMD_BACK);
		} else if (item == Strings.MENU_GMG_INDEX) {
			GMG.open();
		} else {
			show(Strings.EXIT_GAME_TEXT, null, Strings.CMD_YES, Strings.CMD_NO);
		}
	}
}
