package com.lantevex.revise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;

import com.alberix.revise.service.SubmitResultService;
import com.mgh.revise.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test support for the result and revision screens: the sample test 1001 "Test One" of book 501
 * (answer key b, c, b, c; options 0-3 = a-d) taken through the player.
 */
final class ResultSteps {

	private ResultSteps() {
	}

	/** Shelf "Open" -> "Test One": its synopsis. */
	static ReviseWiseSynopsis openTest() throws Exception {
		ReviseWiseSubjectList list = build(ReviseWiseSubjectList.class, BookSteps.openBook(501));
		((ListView) list.findViewById(R.id.subjectListView)).performItemClick(null, 1, 1);
		return build(ReviseWiseSynopsis.class, BookSteps.nextStarted(list, ReviseWiseSynopsis.class));
	}

	/** "Start" -> first section: the player at question 1. */
	static ReviseWisePDFActivity startTest(ReviseWiseSynopsis synopsis) throws Exception {
		synopsis.findViewById(R.id.testButton).performClick();
		ReviseWiseSection sections = build(ReviseWiseSection.class, BookSteps.nextStarted(synopsis, ReviseWiseSection.class));
		((ListView) sections.findViewById(R.id.subjectListView)).performItemClick(null, 0, 0);
		ReviseWisePDFActivity player = build(ReviseWisePDFActivity.class, BookSteps.nextStarted(sections, ReviseWisePDFActivity.class));
		// Focus is delivered directly before any option is clicked.
		player.onWindowFocusChanged(true);
		return player;
	}

	static ReviseWisePDFActivity startTest() throws Exception {
		return startTest(openTest());
	}

	/** Answers the questions in turn (-1 leaves one with "Next"), the last one before the review. */
	static ReviseWiseBeforeSummary answer(ReviseWisePDFActivity player, int... options) throws Exception {
		for (int i = 0; i < options.length; i++) {
			if (options[i] >= 0) {
				player.optionButtons[options[i]].performClick();
			}
			// The last entry always uses Preview, even when it is -1, which opens the summary.
			// Otherwise Submit is used when answered and Next when skipped.
			int button = i == options.length - 1 ? R.id.previewButton : options[i] >= 0 ? R.id.submitButton : R.id.nextButton;
			player.findViewById(button).performClick();
		}
		return build(ReviseWiseBeforeSummary.class, BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class));
	}

	/** "End test" and "Yes": the result screen's intent (SubmitTestTask has also started the submit service). */
	static Intent endTest(ReviseWiseBeforeSummary summary) throws Exception {
		summary.findViewById(R.id.endTestButton).performClick();
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		return BookSteps.nextStarted(summary, RWResultScreen.class);
	}

	/** The intent a tab of the result screen starts (Robolectric's TabHost does not start tab activities). */
	static Intent tab(Activity tabs, int labelRes) {
		TabHost host = (TabHost) tabs.findViewById(android.R.id.tabhost);
		// The tab spec is looked up by its label and its content intent returned.
		return shadowOf(shadowOf(host).getSpecByTag(tabs.getString(labelRes))).getContentAsIntent();
	}

	/** Runs the submit service SubmitTestTask started (Robolectric only records the start). */
	static void runSubmitService() {
		boolean started = false;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
			// All recorded starts are scanned, since other services may have been started too.
			started |= intent.getComponent().getClassName().equals(SubmitResultService.class.getName());
		}
		// A missing start fails here instead of running the service anyway.
		if (!started) {
			throw new AssertionError("SubmitResultService not started");
		}
		// The service runs synchronously with an empty intent.
		Robolectric.buildIntentService(SubmitResultService.class, new Intent()).create().handleIntent().destroy();
	}

	/** Runs the main looper (the app's AsyncTasks run on their own threads) until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of 20 ms, about ten seconds plus the idling.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// Checked once more so that a condition met in the last round still passes.
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	static <T extends Activity> T build(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
