/*
 * Starts the quiz in a headless MicroEmulator with in-memory record stores and plays it by key
 * presses. Each test takes up the state the last one left, down to exit, and sleeps give the 50 ms
 * update thread time to act.
 */
package net.ixtalio.physicsquiz;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Drives one Quiz in the Headless host, test after test in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuizTest {
	/**
	 * YES and NO are RunnableCanvas's default left and right soft key codes.
	 */
	static final int UP = -1, DOWN = -2, FIRE = -5, YES = -6, NO = -7;
	static Quiz quiz;

	@BeforeClass
	public static void start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", Quiz.class.getName() });
		quiz = (Quiz) MIDletBridge.getCurrentMIDlet();
		Thread.sleep(1000);
	}

	static void keys(int code, int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
			Thread.sleep(150);
		}
	}

	static void menu(String item) throws InterruptedException {
		quiz.displayMainMenu();
		// Compares by reference, so item must be the label's own String object, as interned
		// literals are; a label never found keeps pressing DOWN.
		while (quiz.menuCanvas.items[quiz.menuCanvas.selected] != item) {
			keys(DOWN, 1);
		}
		keys(FIRE, 1);
	}

	static boolean shows(String text) {
		return quiz.questionCanvas.text.indexOf(text) >= 0;
	}

	@Test
	public void a_startShowsSplashThenMenu() throws Exception {
		assertNotNull(quiz.splashScreen);
		Thread.sleep(2000);
		assertEquals(Strings.GAME_TITLE, quiz.menuCanvas.text);
		assertEquals(7, quiz.menuCanvas.items.length); // no Resume Game
		menu("About");
		assertSame(Strings.ABOUT_TEXT, quiz.menuCanvas.text);
	}

	@Test
	public void b_roundsGameRecordsAnswersAndGoesOnToTheNextRound() throws Exception {
		menu("New Game");
		// FIRE takes the first game type, ten questions a round.
		keys(FIRE, 1);
		assertTrue(shows("Question 1 of 10\nScore: 0\n"));
		keys(FIRE, 1);
		assertEquals(1, QuizDB.answeredCount(false));
		// Each later question takes NEXT and an answer, 18 presses for questions 2 to 10, and a
		// last NEXT reaches the round's end.
		keys(FIRE, 19);
		int right = QuizDB.answeredCount(true);
		assertTrue(shows("Round 1 complete\n\nYou scored " + right + " out of 10"));
		keys(FIRE, 1);
		// The score carries into the next round.
		assertTrue(shows("Question 1 of 10\nScore: " + right + "\n"));
	}

	@Test
	public void c_resumeAndSavedStateReturnToTheSameGame() throws Exception {
		String before = quiz.questionCanvas.text;
		keys(NO, 1);
		menu("Resume Game");
		assertEquals(before, quiz.questionCanvas.text);

		quiz.questionCanvas.saveState();
		QuestionsDB.saveState();
		QuizDB.saveState();
		// Clears the in-memory state, so the loads below must restore it.
		QuestionsDB.setQuestionIds(new int[0]);
		QuizDB.resetProgress();
		QuestionsDB.loadState();
		QuizDB.loadState();
		assertEquals(10, QuizDB.answeredCount(false));
		QuestionsDB.cacheQuestions();
		QuestionCanvas loaded = new QuestionCanvas(quiz);
		loaded.loadState();
		loaded.shown();
		assertEquals(before, loaded.text);
	}

	@Test
	public void d_countdownReachesTheNextGameAndTimesOutAsWrong() throws Exception {
		menu("Settings");
		keys(DOWN, 1);
		// DOWN picks the second option and YES changes it, so the note is shown.
		keys(YES, 1);
		assertSame(Strings.ui_modified_settings, quiz.settingsCanvas.text);
		quiz.settingsCanvas.saveSettings();
		keys(YES, 1);
		// Reloads the value saved after the first change, undoing the second.
		quiz.settingsCanvas.loadSettings(); // On again

		menu("Resume Game");
		// The resumed game keeps the countdown flag it began with.
		assertFalse(shows("Time:"));
		menu("New Game");
		keys(YES, 1); // to NEW_GAME_TEXT
		keys(FIRE, 1);
		assertTrue(shows("Score: 0\nTime: 20\n"));
		int right = QuizDB.answeredCount(true);
		// Waits out the twenty seconds: the timeout adds one answered question and no right one.
		Thread.sleep(20500);
		assertEquals(11, QuizDB.answeredCount(false));
		assertEquals(right, QuizDB.answeredCount(true));
	}

	@Test
	public void e_progressAndReset() throws Exception {
		String counts = "Answered: 11\nRight: " + QuizDB.answeredCount(true);
		menu("Quiz Progress");
		assertTrue(quiz.progressCanvas.text.indexOf(counts) > 0);
		// RESET prompts and NO returns to the unchanged counts; then RESET and YES clear them.
		keys(YES, 1);
		keys(NO, 1);
		assertTrue(quiz.progressCanvas.text.indexOf(counts) > 0);
		keys(YES, 2);
		assertTrue(quiz.progressCanvas.text.endsWith("Answered: 0\nRight: 0\nQuestions: 24"));
		assertFalse(quiz.canResumeGame());
	}

	@Test
	public void f_onlyUnansweredQuestionsAndAUsedUpBankEndsTheGame() throws Exception {
		// Leaves 21, 22 and 23 as the only unanswered ids.
		for (int i = 0; i < 21; i++) {
			QuizDB.record(i, true);
		}
		int[] ids = QuizDB.getRandomUnansweredQuestionIds(50);
		assertEquals(21 * 22 * 23, ids[0] * ids[1] * ids[2]); // 21, 22 and 23, each once

		menu("New Game");
		// DOWN picks the second game type; FIRE then starts it, and answers and advances through
		// the three questions, after which no set is left and the test expects the game to end.
		keys(DOWN, 1);
		keys(FIRE, 7);
		assertTrue(shows(Strings.GAME_OVER_TEXT));
		assertFalse(quiz.canResumeGame());
	}

	@Test
	public void g_helpScrollsBetweenItsEnds() throws Exception {
		menu("Help");
		keys(FIRE, 1);
		// UP at the top leaves scroll at 0; nine DOWNs stop at the last scroll position, which the
		// test expects between 1 and 8.
		keys(UP, 1);
		assertEquals(0, quiz.helpCanvas.scroll);
		keys(DOWN, 9);
		int end = quiz.helpCanvas.scroll;
		assertTrue(end > 0 && end < 9);
	}

	@Test
	public void z_exitAsksThenSavesAndEnds() throws Exception {
		menu("Exit");
		keys(NO, 1);
		assertSame(quiz, MIDletBridge.getCurrentMIDlet());
		menu("Exit");
		keys(YES, 1);
		assertNotSame(quiz, MIDletBridge.getCurrentMIDlet());
		QuizDB.resetProgress();
		QuizDB.loadState();
		// The 21 recorded in f plus the three answered there.
		assertEquals(24, QuizDB.answeredCount(false)); // as saved on exit
	}
}
