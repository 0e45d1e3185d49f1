/*
 * Runs a quiz MIDlet that first shows an interstitial ad from startApp and starts the quiz only
 * once VservManager.startMainApp is set. The user interface calls methods such as startNewGame,
 * displayHelp and loadNextQuestionSet. These queue a stage code through doLoadingStage, and a
 * fresh thread runs each stage. Most stages free the resources of the other canvases, call
 * System.gc, load the target canvas and hand it to masterCanvas.setCanvas. destroyApp saves
 * questions, quiz progress and settings, and exitApplication calls it before showing the closing
 * ad.
 */
package net.ixtalio.physicsquiz;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import net.ixtalio.api.GMG;
import net.ixtalio.api.MasterCanvas;
import net.ixtalio.api.RunnableCanvas;

public class Quiz extends MIDlet implements Runnable {
	/**
	 * Stage codes that doLoadingStage queues and run dispatches on; INIT comes from
	 * constructorMainApp and MAIN_MENU from splashScreenCleared.
	 */
	public static final int INIT = 0;
	public static final int MAIN_MENU = 1;
	public static final int NEW_ROUNDS_GAME = 2;
	public static final int NEW_CONTINUOUS_GAME = 3;
	public static final int RESUME_GAME = 4;
	public static final int LOAD_QUESTION_SET = 5;
	public static final int DISPLAY_PROGRESS = 6;
	public static final int DISPLAY_SETTINGS = 7;
	public static final int DISPLAY_HELP = 8;
	public static final int EXIT = 666;

	/**
	 * Records the most recent request only; run reads its stage from the queue, not from this
	 * field.
	 */
	public int loadingStage;
	/**
	 * Queue of Integer stage codes shared with run: each doLoadingStage call appends one and
	 * starts one thread, and that thread removes the head, so every queued stage is handled
	 * exactly once.
	 */
	private Vector stages = new Vector();

	// midlet components
	public Display display;
	public MasterCanvas masterCanvas;
	public SplashScreen splashScreen;
	public MenuCanvas menuCanvas;
	public ProgressCanvas progressCanvas;
	public HelpCanvas helpCanvas;
	public QuestionCanvas questionCanvas;
	public SettingsCanvas settingsCanvas;

	// Ad Content
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	/**
	 * Both flags are set and never cleared in this class, so each ad is requested at most once
	 * while the class stays loaded.
	 */
	static boolean isStartInstanceRunning = false; // to control startApp instances
	static boolean isEndInstanceRunning = false; // to control end-Interstitial instances

	/** Each stage runs once, on a fresh thread that takes it from stages. */
	public void doLoadingStage(int stage, boolean showSpinner) {
		// loading will take time - show the spinner for immediate feedback
		if (showSpinner) {
			// The spinner goes up before the worker thread starts; only the LOAD_QUESTION_SET
			// branch of run turns it off itself.
			masterCanvas.displaySpinner(true);
		}
		loadingStage = stage;
		// The stage is queued before the thread starts, so the new thread always finds an element
		// at index 0.
		stages.addElement(new Integer(stage));
		Thread t = new Thread(this);
		t.start();
	}

	public void run() {
		int loadingStage;
		// Taking and removing the head under one lock stops two threads that start close together
		// from both taking the same stage.
		synchronized (stages) {
			loadingStage = ((Integer) stages.elementAt(0)).intValue();
			stages.removeElementAt(0);
		}
		// Every canvas is built before the splash screen is shown, because later stages call
		// purgeResources on all of them and would hit null otherwise.
		if (loadingStage == INIT) {
			// load version
			GameRes.getVersion(this);

			// initialise our persistent storage
			QuizDB.init();
			QuestionsDB.loadState();
			QuizDB.loadState();

			// Create Splash Screen
			splashScreen = new SplashScreen(this);
			splashScreen.loadResources();

			// Create Game Canvases
			menuCanvas = new MenuCanvas(this);
			progressCanvas = new ProgressCanvas(this);
			helpCanvas = new HelpCanvas(this);
			settingsCanvas = new SettingsCanvas(this);
			settingsCanvas.loadSettings();

			// Create Question Canvas
			questionCanvas = new QuestionCanvas(this);
			questionCanvas.loadState();

			// Display Splash Screen
			masterCanvas.setCanvas(splashScreen, 1);
		} else if (loadingStage == MAIN_MENU) {
			// free memory
			if (splashScreen != null) {
				splashScreen.purgeResources();
				splashScreen = null;
				System.gc();
			}
			// The other canvases are purged and collected before GameRes and menu resources load,
			// so peak memory holds only the menu's data.
			questionCanvas.purgeResources();
			settingsCanvas.purgeResources();
			helpCanvas.purgeResources();
			progressCanvas.purgeResources();
			System.gc();

			GameRes.loadResources();
			menuCanvas.loadResources();

			// Display Menu
			masterCanvas.setCanvas(menuCanvas, 3);
		} else if (loadingStage == NEW_ROUNDS_GAME || loadingStage == NEW_CONTINUOUS_GAME) {
			progressCanvas.purgeResources();
			settingsCanvas.purgeResources();
			helpCanvas.purgeResources();
			System.gc();
			questionCanvas.loadResources();

			// Select the questions before starting
			if (loadingStage == NEW_ROUNDS_GAME) {
				// Rounds take 10 unanswered ids and continuous play 50; the ids must be set before
				// cacheQuestions reads them.
				QuestionsDB.setQuestionIds(QuizDB.getRandomUnansweredQuestionIds(10));
			} else {
				QuestionsDB.setQuestionIds(QuizDB.getRandomUnansweredQuestionIds(50));
			}
			QuestionsDB.cacheQuestions();
			// Start a game of this type
			if (loadingStage == NEW_ROUNDS_GAME) {
				// The first argument is 0 for rounds and 1 for continuous play, the same codes
				// startNewGame maps from.
				questionCanvas.newGame(0, GameRes.setting_countdown, GameRes.setting_show_answers);
			} else {
				questionCanvas.newGame(1, GameRes.setting_countdown,
						GameRes.setting_show_answers);
			}
			// Display Questions
			masterCanvas.setCanvas(questionCanvas, 3);
		} else if (loadingStage == RESUME_GAME) {
			// free memory
			progressCanvas.purgeResources();
			settingsCanvas.purgeResources();
			helpCanvas.purgeResources();
			System.gc();

			questionCanvas.loadResources();

			// Display Questions
			questionCanvas.measureCanvas(); // recalculate pixels per character
			if (!QuestionsDB.questionsCached()) {
				QuestionsDB.cacheQuestions();
			}
			masterCanvas.setCanvas(questionCanvas, 3);
		} else if (loadingStage == LOAD_QUESTION_SET) {
			// Select the questions before starting
			QuestionsDB.setQuestionIds(QuizDB.getRandomUnansweredQuestionIds(questionCanvas.getQuestionsPerRound()));
			QuestionsDB.cacheQuestions();
			questionCanvas.nextQuestion();
			masterCanvas.displaySpinner(false);
		} else if (loadingStage == DISPLAY_PROGRESS) { // free memory
			questionCanvas.purgeResources();
			settingsCanvas.purgeResources();
			helpCanvas.purgeResources();
			System.gc();

			progressCanvas.loadResources();
			masterCanvas.setCanvas(progressCanvas, 3);
		} else if (loadingStage == DISPLAY_HELP) {
			// free memory
			questionCanvas.purgeResources();
			progressCanvas.purgeResources();
			settingsCanvas.purgeResources();
			System.gc();

			helpCanvas.loadResources();
			// Scrolling is reset on every visit, so help always opens at the top.
			helpCanvas.resetScrolling();
			masterCanvas.setCanvas(helpCanvas, 3);
		} else if (loadingStage == DISPLAY_SETTINGS) {
			// free memory
			questionCanvas.purgeResources();
			progressCanvas.purgeResources();
			helpCanvas.purgeResources();
			System.gc();

			settingsCanvas.loadResources();
			masterCanvas.setCanvas(settingsCanvas, 3);
		}
	}

	public void startNewGame(int gameType) {
		// For example, 0 queues NEW_ROUNDS_GAME, and 1 or any other value queues
		// NEW_CONTINUOUS_GAME.
		if (gameType == 0) {
			doLoadingStage(NEW_ROUNDS_GAME, true);
		} else {
			doLoadingStage(NEW_CONTINUOUS_GAME, true);
		}
	}

	public void resumeGame() {
		doLoadingStage(RESUME_GAME, true);
	}

	public void displayMainMenu() {
		// No loading stage runs here; the menu resources that the MAIN_MENU stage loaded are
		// reused as they are.
		masterCanvas.setCanvas(menuCanvas, 2);
	}

	public void displayProgress() {
		// The spinner appears only when the canvas still has to load its resources.
		doLoadingStage(DISPLAY_PROGRESS, !progressCanvas.resourcesLoaded);
	}

	public void displayHelp() {
		doLoadingStage(DISPLAY_HELP, !helpCanvas.resourcesLoaded);
	}

	public void displaySettings() {
		doLoadingStage(DISPLAY_SETTINGS, !settingsCanvas.resourcesLoaded);
	}

	public void loadNextQuestionSet() {
		doLoadingStage(LOAD_QUESTION_SET, true);
	}

	public void displayLoading(boolean showLoading) {
		masterCanvas.displaySpinner(showLoading);
	}

	public void resetProgress() {
		QuizDB.resetProgress();
		// Progress is cleared in storage and then in the question canvas, so resume finds no game
		// afterwards.
		questionCanvas.resetGame();
	}

	public boolean canResumeGame() {
		return questionCanvas.canResume();
	}

	public void exitApplication() {
		// State is saved before the closing ad starts.
		destroyApp(false);

		// Display an intertitial advertisement at end of the app
		vservMidlet = this;
		if (!isEndInstanceRunning) {
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			VservManager vservManager = new VservManager(vservMidlet, configHashTable);
			vservManager.showAtEnd();
		}
	}

	public void splashScreenCleared() {
		doLoadingStage(MAIN_MENU, true);
	}

	public void destroyApp(boolean unconditional) {
		// Each canvas is checked for null because destroyApp may run before the INIT stage has
		// created it.
		if (questionCanvas != null) {
			questionCanvas.saveState();
		}
		QuestionsDB.saveState();
		QuizDB.saveState();

		if (settingsCanvas != null) {
			settingsCanvas.saveSettings();
		}
		if (masterCanvas != null) {
			masterCanvas.stop();
		}
		GameRes.stopSounds();
	}

	public void startMainApp() {
	}

	public void pauseMainApp() {
		GameRes.stopSounds();
	}

	public void pauseApp() {
		// While startMainApp is still false, pause events are ignored.
		if (!VservManager.startMainApp) {
			return;
		}
		pauseMainApp();
	}

	public void constructorMainApp() {
		loadingStage = INIT;
		display = Display.getDisplay(this);

		GMG.getJadParameters(this);
		RunnableCanvas.getJadParameters(this);

		// masterCanvas is started and made current before INIT is queued, because the INIT stage
		// ends by calling setCanvas on it.
		masterCanvas = new MasterCanvas();
		masterCanvas.loadResources();
		masterCanvas.start();
		display.setCurrent(masterCanvas);
		doLoadingStage(INIT, true);
	}

	protected void startApp() {
		if (VservManager.startMainApp) {
			startMainApp();
			return;
		}

		// Display an intertitial advertisement at start of the app
		if (!isStartInstanceRunning) {
			isStartInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("staticAdTemplate", "staticAd_start.txt");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("showAds", "true");
			VservManager vservManager = new VservManager(this, configHashTable);
			vservManager.showAtStart();
		}
	}
}
