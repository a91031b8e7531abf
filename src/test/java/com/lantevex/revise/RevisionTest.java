/*
 * Drives the flag-and-revise path against a stub server. Questions are flagged while a test is
 * played, then found again through the Revision tab's book grid, the book's test list and the
 * flagged-question list. They are re-answered in the flag viewer and checked in the review that
 * follows. Each test method gets a new server, started before it and stopped after it. revisionTab
 * and flagTwoAndReviseThem are shared setup: the first opens the host's second tab, the second
 * flags two questions and returns the flagged-question screen, which two of the three tests start
 * from.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Flagged questions in the Revision tab, answered again in the flag viewer. */
@RunWith(RobolectricTestRunner.class)
public class RevisionTest {

	/**
	 * Replaced before every test method; down stops the instance that up started for that method.
	 */
	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	/** The tab host's "Revision" tab. */
	private static RWFlagBookRack revisionTab() {
		RWTabHostActivity host = ResultSteps.build(RWTabHostActivity.class, null);
		TabHost tabs = (TabHost) host.findViewById(android.R.id.tabhost);
		// Index 1 is the second tab. Its content intent, not the host, is then built as the rack
		// activity, so the rack is a separate activity from the host.
		tabs.setCurrentTab(1);
		return ResultSteps.build(RWFlagBookRack.class, shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Flags questions 1 and 2 of "Test One", then Revision -> the book -> the test: its flagged questions. */
	private static ReviseWiseFlagQuestionsScreen flagTwoAndReviseThem() throws Exception {
		ReviseWisePDFActivity player = ResultSteps.startTest();
		// The flag click comes both before and after the answer and submit. The first flags
		// question 1, and the second flags question 2 once option 1 has been submitted, so there
		// are two flagged rows later.
		player.flagButton.performClick();
		player.optionButtons[1].performClick();
		player.findViewById(R.id.submitButton).performClick();
		player.flagButton.performClick();

		RWFlagBookRack rack = revisionTab();
		GridView books = (GridView) rack.findViewById(R.id.bookGridView);
		// The grid is filled after the rack is built, so its rows are waited for before child 0 is
		// read.
		ResultSteps.waitFor(() -> books.getChildCount() > 0);
		assertEquals("Science Starter", text(books.getChildAt(0), R.id.bookRowText));
		books.getChildAt(0).findViewById(R.id.buyButton).performClick();
		ReviseWiseFlagSubjectscreen subjects = ResultSteps.build(ReviseWiseFlagSubjectscreen.class,
				shadowOf(rack).getNextStartedActivity());
		ListView tests = (ListView) subjects.findViewById(R.id.subjectListView);
		assertEquals("Test One", tests.getAdapter().getItem(1));
		// Position 1 is the item just checked to be "Test One".
		tests.performItemClick(null, 1, 1);
		return ResultSteps.build(ReviseWiseFlagQuestionsScreen.class,
				BookSteps.nextStarted(subjects, ReviseWiseFlagQuestionsScreen.class));
	}

	@Test
	public void flaggedQuestionsShowUnderRevisionWithTheirBook() throws Exception {
		ListView rows = (ListView) flagTwoAndReviseThem().findViewById(R.id.flagQuestionsList);
		// Two rows, one per flagged question: the correct-answer column reads B for question 1 and
		// C for question 2.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("B", text(rows.getChildAt(0), R.id.f_correctAnsTextView));
		assertEquals("C", text(rows.getChildAt(1), R.id.f_correctAnsTextView));
	}

	@Test
	public void reAnsweredFlaggedQuestionsShowInTheirReview() throws Exception {
		ReviseWiseFlagQuestionsScreen flagged = flagTwoAndReviseThem();
		((ListView) flagged.findViewById(R.id.flagQuestionsList)).getChildAt(0).performClick();
		ReviseWiseFlagPdfViewer viewer = Robolectric.buildActivity(ReviseWiseFlagPdfViewer.class,
				shadowOf(flagged).getNextStartedActivity()).setup().windowFocusChanged(true).get();
		// Index 0 is the first choice and 2 the third. The first submit answers flagged question 1
		// and the second answers question 2, after which the viewer finishes.
		for (int option : new int[] { 0, 2 }) { // a (wrong), c (right)
			RadioGroup choices = (RadioGroup) viewer.findViewById(R.id.radio_group);
			choices.getChildAt(option).performClick();
			// The choice is checked after the window-focus call, so a redraw must not lose it.
			viewer.onWindowFocusChanged(true); // the choices are laid out again and keep the one picked
			assertTrue(((RadioButton) choices.getChildAt(option)).isChecked());
			viewer.findViewById(R.id.submitButton).performClick();
		}
		assertTrue(viewer.isFinishing());
		ReviseWiseFlagAfterEndTest review = ResultSteps.build(ReviseWiseFlagAfterEndTest.class,
				shadowOf(viewer).getNextStartedActivity());
		ListView rows = (ListView) review.findViewById(R.id.summaryListAfter);
		// Each string is your answer, a space, then the correct one. Question 1 got A against B
		// and question 2 got C against C, matching the two picks above.
		assertEquals("A B", text(rows.getChildAt(0), R.id.yourAnsTextView) + " " + text(rows.getChildAt(0), R.id.correctAnsTextView));
		assertEquals("C C", text(rows.getChildAt(1), R.id.yourAnsTextView) + " " + text(rows.getChildAt(1), R.id.correctAnsTextView));

		rows.getChildAt(0).findViewById(R.id.showsolutions).performClick();
		Intent solution = shadowOf(review).getNextStartedActivity();
		// Only the path ending is compared, so the test does not depend on where the test's folder
		// lives.
		assertTrue(solution.getStringExtra("pdfname").endsWith("Test One/s1.html"));
	}

	@Test
	public void anEmptyRevisionTabSaysNoQuestionIsMarked() {
		RWFlagBookRack rack = revisionTab();
		// Idling lets queued main-thread work, such as the toast, run before the check.
		ShadowLooper.idleMainLooper();
		assertEquals("No question marked for revision.", ShadowToast.getTextOfLatestToast());
		// With nothing flagged, the grid is left without an adapter.
		assertEquals(null, ((GridView) rack.findViewById(R.id.bookGridView)).getAdapter());
	}
}
