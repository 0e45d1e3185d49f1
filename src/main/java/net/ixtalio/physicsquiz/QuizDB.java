/*
 * init sizes the answers from the bank, and record, answeredCount and resetProgress work on that
 * array; getRandomUnansweredQuestionIds draws from the entries still 0. load and save keep an int
 * array as record 1 of a named store, one byte per value.
 */
package net.ixtalio.physicsquiz;

import java.util.Random;

import javax.microedition.rms.RecordStore;

/** The answer to each question of the bank (0 none, 1 wrong, 2 right), and the record stores. */
public class QuizDB {
	static int[] answers;
	private static Random random = new Random();

	public static void init() {
		answers = new int[QuestionsDB.bankSize()];
	}

	public static void loadState() {
		answers = load("QuizDB", answers);
	}

	public static void saveState() {
		if (answers != null) {
			save("QuizDB", answers);
		}
	}

	public static void record(int id, boolean right) {
		answers[id] = right ? 2 : 1;
	}

	public static int answeredCount(boolean rightOnly) {
		int n = 0;
		for (int i = 0; i < answers.length; i++) {
			// Counts only 2 when rightOnly, otherwise 1 or 2.
			if (answers[i] > (rightOnly ? 1 : 0)) {
				n++;
			}
		}
		return n;
	}

	public static int[] getRandomUnansweredQuestionIds(int n) {
		int[] free = new int[answers.length];
		int count = 0;
		for (int i = 0; i < answers.length; i++) {
			if (answers[i] == 0) {
				free[count++] = i;
			}
		}
		int[] ids = new int[Math.min(n, count)];
		for (int i = 0; i < ids.length; i++) {
			// Picks from the part of free not yet used and swaps the pick out, so no id repeats;
			// with none free, ids is empty and nextInt is never reached.
			int j = i + random.nextInt(count - i);
			ids[i] = free[j];
			free[j] = free[i];
		}
		return ids;
	}

	public static void resetProgress() {
		answers = new int[answers.length];
	}

	/** The small numbers kept under name, or absent. */
	static int[] load(String name, int[] absent) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			byte[] b = rs.getRecord(1);
			rs.closeRecordStore();
			int[] values = new int[b.length];
			for (int i = 0; i < b.length; i++) {
				// Bytes are signed, so a value reads back as stored only within -128 to 127.
				values[i] = b[i];
			}
			return values;
		} catch (Exception e) {
			return absent;
		}
	}

	static void save(String name, int[] values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) values[i];
		}
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() == 0) {
				// The first save creates record 1, so setRecord has a record to replace.
				rs.addRecord(null, 0, 0);
			}
			rs.setRecord(1, b, 0, b.length);
			rs.closeRecordStore();
		} catch (Exception e) {
		}
	}
}
