/*
 * Plays the quiz: nextQuestion() rebuilds the screen from the game array and QuestionsDB's cached
 * questions each time the state changes. Answering records the result in QuizDB, scores, plays the
 * sound and shows right or wrong; NEXT_QUESTION moves on, and after the last question a type 0
 * game shows the round's score while other types ask Quiz for the next set. With the countdown on,
 * update() ticks the time down each second and a timeout counts as wrong.
 */
package net.ixtalio.physicsquiz;

import net.ixtalio.api.RunnableCanvas;

public class QuestionCanvas extends RunnableCanvas {
	private static final int SECONDS = 20;
	// the game, as saveState keeps it: answer is the one given at position, or -1
	private static final int TYPE = 0, COUNTDOWN = 1, SHOW_ANSWERS = 2, POSITION = 3, SCORE = 4, ROUND = 5,
			ROUND_SCORE = 6, TIME_LEFT = 7, ANSWER = 8, PLAYING = 9;
	private int[] game = new int[10];

	private Quiz quiz;
	private String[] answers = new String[4];
	private int ticks;

	public QuestionCanvas(Quiz quiz) {
		this.quiz = quiz;
	}

	public void newGame(int type, int countdown, int showAnswers) {
		// Starts at position 0 in round 1, with no scores, the full time, no answer given, and
		// playing set.
		game = new int[] { type, countdown, showAnswers, 0, 0, 1, 0, SECONDS, -1, 1 };
	}

	public int getQuestionsPerRound() {
		return game[TYPE] == 0 ? 10 : 50;
	}

	public boolean canResume() {
		return game[PLAYING] == 1;
	}

	public void resetGame() {
		game[PLAYING] = 0;
	}

	public void shown() {
		nextQuestion();
	}

	/** Shows the question at position or its result, a round's end or the game's end. */
	public void nextQuestion() {
		int n = QuestionsDB.questionIds.length, position = game[POSITION];
		if (n == 0) {
			resetGame();
		}
		if (!canResume()) {
			show(Strings.GAME_OVER_TEXT, null, null, Strings.CMD_MENU);
		} else if (position == n && game[TYPE] == 0) {
			show(Strings.fill(Strings.ROUND_TEXT, "" + game[ROUND], "" + game[ROUND_SCORE], "" + n), null,
					Strings.CMD_NEXT_ROUND, Strings.CMD_MENU);
		} else if (position == n) {
			game[POSITION] = 0;
			quiz.loadNextQuestionSet();
		} else {
			String[] q = QuestionsDB.questions[position];
			String s = Strings.fill(Strings.QUESTION_TEXT, "" + (position + 1), "" + n, "" + game[SCORE]);
			// The sixth line holds the right answer's index as a digit, so "2" picks q[3].
			int right = q[5].charAt(0) - '0';
			if (game[ANSWER] >= 0) {
				s += "\n" + q[0] + "\n\n" + (game[ANSWER] == right ? Strings.RIGHT_TEXT : Strings.WRONG_TEXT);
				if (game[SHOW_ANSWERS] == 1) {
					s += Strings.fill(Strings.ANSWER_TEXT, q[1 + right]);
				}
				show(s, null, Strings.CMD_NEXT_QUESTION, Strings.CMD_MENU);
			} else {
				if (game[COUNTDOWN] == 1) {
					s += Strings.fill(Strings.TIME_TEXT, "" + game[TIME_LEFT]);
				}
				// Copied into the same array each time, so the per-second redraws keep the
				// selection; for that reason NEXT_QUESTION resets it itself.
				System.arraycopy(q, 1, answers, 0, 4);
				show(s + "\n" + q[0], answers, Strings.CMD_SELECT, Strings.CMD_MENU);
			}
		}
	}

	public void update() {
		// while a question is asked; 20 frames of 50ms make a second
		if (left == Strings.CMD_SELECT && game[COUNTDOWN] == 1 && ++ticks == 20) {
			ticks = 0;
			if (--game[TIME_LEFT] == 0) {
				// 4 matches no answer index, so it is recorded wrong and shown as the result.
				answer(4); // none given
			} else {
				nextQuestion();
			}
		}
	}

	private void answer(int a) {
		int position = game[POSITION];
		boolean right = a == QuestionsDB.questions[position][5].charAt(0) - '0';
		QuizDB.record(QuestionsDB.questionIds[position], right);
		if (right) {
			game[SCORE]++;
			game[ROUND_SCORE]++;
		}
		game[ANSWER] = a;
		GameRes.playSound();
		nextQuestion();
	}

	protected void command(String cmd) {
		if (cmd == Strings.CMD_SELECT) {
			answer(selected);
		} else if (cmd == Strings.CMD_NEXT_QUESTION) {
			game[POSITION]++;
			game[ANSWER] = -1;
			game[TIME_LEFT] = SECONDS;
			selected = 0;
			nextQuestion();
		} else if (cmd == Strings.CMD_NEXT_ROUND) {
			game[POSITION] = 0;
			game[ROUND]++;
			game[ROUND_SCORE] = 0;
			quiz.loadNextQuestionSet();
		} else {
			// MENU leaves the game resumable.
			quiz.displayMainMenu();
		}
	}

	public void loadState() {
		// Keeps the current array when nothing is stored.
		game = QuizDB.load("Game", game);
	}

	public void saveState() {
		QuizDB.save("Game", game);
	}
}
