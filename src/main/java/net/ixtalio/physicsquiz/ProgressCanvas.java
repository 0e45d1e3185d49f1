/*
 * Shows how many bank questions were answered, how many of them right, and the bank's size; RESET
 * asks first, either answer redraws the counts, YES after asking Quiz to reset progress, and BACK
 * returns to the menu.
 */
package net.ixtalio.physicsquiz;

import net.ixtalio.api.RunnableCanvas;

public class ProgressCanvas extends RunnableCanvas {
	private Quiz quiz;

	public ProgressCanvas(Quiz quiz) {
		this.quiz = quiz;
	}

	public void shown() {
		show(Strings.fill(Strings.PROGRESS_TEXT, "" + QuizDB.answeredCount(false), "" + QuizDB.answeredCount(true),
				"" + QuizDB.answers.length), null, Strings.CMD_RESET, Strings.CMD_BACK);
	}

	protected void command(String cmd) {
		if (cmd == Strings.CMD_RESET) {
			show(Strings.RESET_QUIZ_TEXT, null, Strings.CMD_YES, Strings.CMD_NO);
		} else if (cmd == Strings.CMD_BACK) {
			quiz.displayMainMenu();
		} else {
			if (cmd == Strings.CMD_YES) {
				quiz.resetProgress();
			}
			shown();
		}
	}
}
