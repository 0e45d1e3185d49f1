/*
 * readBank reads the whole resource on each call; bankSize counts its complete groups, and
 * cacheQuestions copies the groups named by questionIds into questions. setQuestionIds clears that
 * cache, so cacheQuestions must run before questions is read; the saved state is the ids alone.
 */
package net.ixtalio.physicsquiz;

import java.io.InputStream;
import java.util.Vector;

/** The game's set of question ids and their questions from /questions.txt: six lines each, the
 * question, four answers and the index of the right one. */
public class QuestionsDB {
	public static int[] questionIds = new int[0];
	public static String[][] questions;

	private static Vector readBank() {
		Vector v = new Vector();
		try {
			InputStream in = QuestionsDB.class.getResourceAsStream("/questions.txt");
			StringBuffer line = new StringBuffer();
			for (int c = in.read(); c >= 0; c = in.read()) {
				line.append((char) c);
				// Lines are trimmed, which drops any '\r'; a last line without '\n' is not kept,
				// and each byte becomes one char.
				if (c == '\n') {
					v.addElement(line.toString().trim());
					line.setLength(0);
				}
			}
			in.close();
		} catch (Exception e) {
		}
		return v;
	}

	public static int bankSize() {
		return readBank().size() / 6;
	}

	public static void setQuestionIds(int[] ids) {
		questionIds = ids;
		questions = null;
	}

	public static void cacheQuestions() {
		Vector bank = readBank();
		String[][] q = new String[questionIds.length][6];
		for (int i = 0; i < q.length; i++) {
			for (int k = 0; k < 6; k++) {
				q[i][k] = (String) bank.elementAt(questionIds[i] * 6 + k);
			}
		}
		questions = q;
	}

	public static boolean questionsCached() {
		return questions != null;
	}

	public static void loadState() {
		questionIds = QuizDB.load("QuestionsDB", questionIds);
	}

	public static void saveState() {
		QuizDB.save("QuestionsDB", questionIds);
	}
}
