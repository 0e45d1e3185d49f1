/*
 * choice holds each option's setting index, loaded from the Settings store or from
 * OPTIONS_MENU_ITEM_DEFAULT; apply() rebuilds the labels and copies the values of the first three
 * options into GameRes. CHANGE steps the selected option on and redraws.
 */
package net.ixtalio.physicsquiz;

import net.ixtalio.api.RunnableCanvas;

public class SettingsCanvas extends RunnableCanvas {
	private Quiz quiz;
	private int[] choice = new int[Strings.OPTIONS_MENU_ITEMS.length];
	private String[] labels = new String[choice.length];

	public SettingsCanvas(Quiz quiz) {
		this.quiz = quiz;
	}

	public void loadSettings() {
		System.arraycopy(QuizDB.load("Settings", Strings.OPTIONS_MENU_ITEM_DEFAULT), 0, choice, 0, choice.length);
		apply();
	}

	public void saveSettings() {
		QuizDB.save("Settings", choice);
	}

	private void apply() {
		for (int i = 0; i < choice.length; i++) {
			labels[i] = Strings.OPTIONS_MENU_ITEMS[i] + ": " + Strings.OPTIONS_MENU_ITEM_SETTINGS[i][choice[i]];
		}
		GameRes.setting_sound = Strings.OPTIONS_MENU_ITEM_VALUES[0][choice[0]];
		GameRes.setting_countdown = Strings.OPTIONS_MENU_ITEM_VALUES[1][choice[1]];
		GameRes.setting_show_answers = Strings.OPTIONS_MENU_ITEM_VALUES[2][choice[2]];
	}

	public void shown() {
		show(null, labels, Strings.CMD_CHANGE, Strings.CMD_BACK);
	}

	protected void command(String cmd) {
		if (cmd == Strings.CMD_CHANGE) {
			int i = selected;
			// Wraps around: with two settings, 0 becomes 1 and 1 becomes 0.
			choice[i] = (choice[i] + 1) % Strings.OPTIONS_MENU_ITEM_SETTINGS[i].length;
			// The labels array is refilled in place, so the show below keeps the selection.
			apply();
			// the rules, all but Sound, take effect at the next new game
			show(i > 0 ? Strings.ui_modified_settings : null, labels, Strings.CMD_CHANGE, Strings.CMD_BACK);
		} else {
			quiz.displayMainMenu();
		}
	}
}
