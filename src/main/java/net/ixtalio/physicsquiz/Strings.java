/*
 * Holds every user-visible text as static strings and arrays, with index constants tied to
 * positions in MENU_ITEMS and parallel arrays for settings and help. The fill helpers build
 * display text by swapping the first $0, $1 and $2 placeholders for the given values in that
 * order.
 */
package net.ixtalio.physicsquiz;

/*****************************************************************************/
/* Easily localizable strings                                                */
/*****************************************************************************/

public class Strings {
	// Commands
	public static String CMD_SELECT = "Select";
	/**
	 * Command labels are not final, unlike the texts below, so they can be reassigned at run time.
	 */
	public static String CMD_MENU = "Main Menu";
	public static String CMD_BACK = "Back";
	public static String CMD_OK = "OK";
	public static String CMD_YES = "Yes";
	public static String CMD_NO = "No";
	public static String CMD_EXIT = "Exit";
	public static String CMD_CONTINUE = "Continue";
	public static String CMD_CHANGE = "Change";
	public static String CMD_PAUSE = "Pause";
	public static String CMD_SAVE = "Save";
	public static String CMD_CANCEL = "Cancel";
	public static String CMD_OPTIONS = "Options";
	public static String CMD_RESET = "Reset Progress";
	public static String CMD_NEXT_QUESTION = "Next Question";
	public static String CMD_NEXT_ROUND = "Next Round";

	public static final String[] MENU_ITEMS = { "New Game", "Resume Game", "Quiz Progress", "Settings", "Help", "About",
			"GMG", "Exit" };
	/**
	 * Each index must equal its label's position in MENU_ITEMS; for example, MENU_EXIT_INDEX is 7,
	 * which selects "Exit", the eighth entry.
	 */
	public static final int MENU_NEW_GAME_INDEX = 0;
	public static final int MENU_RESUME_GAME_INDEX = 1;
	public static final int MENU_PROGRESS_INDEX = 2;
	public static final int MENU_SETTINGS_INDEX = 3;
	public static final int MENU_HELP_INDEX = 4;
	public static final int MENU_ABOUT_INDEX = 5;
	public static final int MENU_GMG_INDEX = 6;
	public static final int MENU_EXIT_INDEX = 7;

	/**
	 * Built once when the class initialises, with the version taken from GameRes.VERSION_STRING.
	 */
	public static final String ABOUT_TEXT = "The Ultimate Physics Quiz\n\nExample Studio Ltd.\nVersion "
			+ GameRes.VERSION_STRING
			+ "\n\nFor more information visit www.quizmaker.example or contact us on support@quizmaker.example";

	public static final String NEW_GAME_TEXT = "Are you sure you want to start a new game?\n\nYour current game progress will be lost.";
	public static final String EXIT_GAME_TEXT = "Are you sure you want to exit?\n\n";
	public static final String GAME_TYPE_TEXT = "Please select the type of game you would like to play below:";
	public static final String RESET_QUIZ_TEXT = "Reset Quiz Progress\n\nAre you sure you want to reset your quiz progress?\n\nNote. This will also end your current game.";

	// Settings Menu
	public static final String[] OPTIONS_MENU_ITEMS = { "Sound", "Countdown Timer", "Show Answers" };
	/**
	 * Row i of these three arrays belongs to OPTIONS_MENU_ITEMS[i]: the labels, the stored values
	 * and the default value. For example, the Countdown Timer default is 0, which shows "Off".
	 */
	public static final String[][] OPTIONS_MENU_ITEM_SETTINGS = { { "Off", "On" }, { "Off", "On" }, { "Off", "On" } };
	public static final int[][] OPTIONS_MENU_ITEM_VALUES = { { 0, 1 }, { 0, 1 }, { 0, 1 } };
	public static final int[] OPTIONS_MENU_ITEM_DEFAULT = { 1, 0, 1 };

	// Help Menu
	public static final String[] HELP_MENU_ITEMS = { "Getting Started", "Quiz Progress", "Settings" };

	/**
	 * Parallel to HELP_MENU_ITEMS, so entry i is the text for help item i.
	 */
	public static final String[] HELP_TEXTS = {
			"Choose New Game, then Rounds for rounds of 10 questions or Continuous for sets of 50. Choose an answer with up and down and press fire. Each round ends with its score. Only questions you have not answered before are asked, and the game ends when none are left. Main Menu leaves the game and Resume Game goes back to it.",
			"Quiz Progress counts your answers and the right ones. Reset Progress clears them and ends the game.",
			"Countdown Timer: an answer not given in time is wrong. Show Answers shows the right answer. Both apply from the next new game." };

	// Game
	public static final String GAME_TITLE = "Physics Quiz";
	public static final String[] GAME_TYPES = { "Rounds", "Continuous" };
	/**
	 * $0 is the question number, $1 the total and $2 the score, filled by the three-argument fill.
	 */
	public static final String QUESTION_TEXT = "Question $0 of $1\nScore: $2";
	public static final String TIME_TEXT = "\nTime: $0";
	public static final String RIGHT_TEXT = "Right!";
	public static final String WRONG_TEXT = "Wrong!";
	public static final String ANSWER_TEXT = "\nThe answer is: $0";
	public static final String ROUND_TEXT = "Round $0 complete\n\nYou scored $1 out of $2.";
	public static final String GAME_OVER_TEXT = "Every question is answered.\n\nReset Progress to play again.";
	public static final String PROGRESS_TEXT = "Quiz Progress\n\nAnswered: $0\nRight: $1\nQuestions: $2";

	// UI Messages
	public static final String ui_modified_settings = "Rules changes will take effect when a new game is started.";

	// Fill in $0, $1 or $2
	public static String fill(String string, String insert0) {
		// Only the first $0 is replaced; any later $0 stays in the text.
		return replaceFirst(string, "$0", insert0);
	}

	public static String fill(String string, String insert0, String insert1) {
		string = replaceFirst(string, "$0", insert0);
		string = replaceFirst(string, "$1", insert1);
		return string;
	}

	public static String fill(String string, String insert0, String insert1, String insert2) {
		// Example: fill(ROUND_TEXT, "2", "7", "10") gives "Round 2 complete\n\nYou scored 7 out of
		// 10."
		string = replaceFirst(string, "$0", insert0);
		string = replaceFirst(string, "$1", insert1);
		string = replaceFirst(string, "$2", insert2);
		return string;
	}

	private static String replaceFirst(String string, String from, String to) {
		int i = string.indexOf(from);
		// A missing placeholder returns the string unchanged, so a template may leave one out.
		if (i < 0) {
			return string;
		}
		StringBuffer sb = new StringBuffer(string.substring(0, i));
		// A null insert removes the placeholder and adds nothing in its place.
		if (to != null) {
			sb.append(to);
		}
		// Skipping from.length() characters drops the placeholder; for example, "Time: $0" with
		// "9" becomes "Time: 9".
		sb.append(string.substring(i + from.length()));
		return sb.toString();
	}
}
