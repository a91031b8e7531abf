/*
 * Plays test 1001 of book 501 through the real screen chain. start walks from the shelf to the
 * chosen section and keeps both the player and its controller, so tests can drive lifecycle steps
 * such as pause and resume. Tests press option buttons and the submit, preview, previous and next
 * controls, and read progress from the Q: n/4 counter. Saved answers and statuses are checked
 * through the app's order manager for the current AppConfig.attemptId, and ResultSteps helpers
 * carry a test through the summary, end and result screens.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

/** Start -> sections -> the question player -> summary, on the downloaded book 501 (test 1001). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private StubServer server;
	/**
	 * Kept so tests can pause and resume the player, as happens when the summary hands control
	 * back to it.
	 */
	private ActivityController<ReviseWisePDFActivity> controller;
	private ReviseWisePDFActivity player;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	/** Shelf "Open" -> "Test One" -> synopsis "Start" -> section list -> the given section. */
	private void start(int section) throws Exception {
		// Row 1 of the subject list opens Test One.
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, BookSteps.openBook(501)).setup().get();
		((ListView) list.findViewById(R.id.subjectListView)).performItemClick(null, 1, 1);
		ReviseWiseSynopsis synopsis = Robolectric.buildActivity(ReviseWiseSynopsis.class,
				BookSteps.nextStarted(list, ReviseWiseSynopsis.class)).setup().get();
		synopsis.findViewById(R.id.testButton).performClick();
		ReviseWiseSection sections = Robolectric.buildActivity(ReviseWiseSection.class,
				BookSteps.nextStarted(synopsis, ReviseWiseSection.class)).setup().get();
		((ListView) sections.findViewById(R.id.subjectListView)).performItemClick(null, section, section);
		// The section row chosen decides where the player opens: 0 starts Motion at q1, 1 starts
		// Matter at q3.
		controller = Robolectric.buildActivity(ReviseWisePDFActivity.class, BookSteps.nextStarted(sections, ReviseWisePDFActivity.class)).setup();
		player = controller.windowFocusChanged(true).get();
	}

	private String count() {
		// Trimmed so assertions compare only the Q: n/m text.
		return player.questionCountView.getText().toString().trim();
	}

	@Test
	public void startShowsTheFirstQuestionWithItsOptionsAndSeedsEveryQuestion() throws Exception {
		start(0);
		// Four questions span both sections; before any answer each has status defer for the
		// current attempt.
		assertEquals("Q: 1/4", count());
		assertEquals("Test One Motion", player.titleView.getText().toString());
		assertEquals(4, player.optionGroup.getChildCount());
		assertEquals("A", player.optionButtons[0].getText().toString());
		assertTrue(player.filePath.endsWith("Test One/q1.html"));
		for (int q = 1; q <= 4; q++) {
			assertEquals("defer", player.app.getOrderManager().getStatus(1001, q, AppConfig.attemptId));
		}
	}

	@Test
	public void answersAreKeptWhenMovingNextPreviousAndBetweenSections() throws Exception {
		start(0);
		player.optionButtons[1].performClick();
		player.findViewById(R.id.submitButton).performClick();
		assertEquals("Q: 2/4", count());
		player.optionButtons[2].performClick();
		player.findViewById(R.id.submitButton).performClick();
		assertEquals("Q: 3/4", count());
		// Submitting on q2 moves to q3, which crosses into section Matter, as the title shows.
		assertEquals("Test One Matter", player.titleView.getText().toString());

		player.findViewById(R.id.previousButton).performClick();
		assertEquals("Q: 2/4", count());
		assertTrue(player.optionButtons[2].isChecked());
		player.scrollLayout.getChildAt(0).performClick(); // header of section "Motion"
		assertEquals("Q: 1/4", count());
		assertTrue(player.optionButtons[1].isChecked());
		// getYourAnswer takes test, section, question and attempt: section 1 question 1 holds B,
		// and q2's status became attempt once submitted.
		assertEquals("B", player.app.getOrderManager().getYourAnswer(1001, 1, 1, AppConfig.attemptId));
		assertEquals("attempt", player.app.getOrderManager().getStatus(1001, 2, AppConfig.attemptId));
	}

	@Test
	public void theSecondSectionOpensAtItsFirstQuestion() throws Exception {
		start(1);
		// Section 1 starts on q3, the first Matter question.
		assertEquals("Q: 3/4", count());
		assertEquals("Test One Matter", player.titleView.getText().toString());
		assertTrue(player.filePath.endsWith("Test One/q3.html"));
	}

	@Test
	public void submitOrReviewWithoutAnAnswerShowsTheirMessages() throws Exception {
		start(0);
		player.findViewById(R.id.submitButton).performClick();
		// Submit with no option keeps the player on q1 with the ALERT_SUBMIT_MESSAGE toast, and
		// preview with no option shows another prompt.
		assertEquals(player.getString(R.string.ALERT_SUBMIT_MESSAGE), ShadowToast.getTextOfLatestToast());
		assertEquals("Q: 1/4", count());
		player.findViewById(R.id.previewButton).performClick();
		assertEquals("Please select your answer", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void timeUpEndsTheTest() throws Exception {
		start(0);
		// 10:00 is the time limit, so 601 seconds of looper time is one second past it.
		assertEquals("10:00", AppConfig.durationText);
		// Robolectric never reports the window as shown, so a Chronometer would not tick: tell it.
		player.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		shadowOf(player.getMainLooper()).idleFor(Duration.ofSeconds(601));
		assertTrue(player.isFinishing());
		// Time up finishes the player, and the next activity it started is RWResultScreen.
		assertEquals(RWResultScreen.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theSummaryKeepsTheTimerOfADeviceUpForMoreThan25Days() throws Exception {
		// 25 days is 2,160,000,000 ms, above Integer.MAX_VALUE (2,147,483,647), so the chronometer
		// base reaches the summary intact only if it is carried as a long throughout.
		ShadowSystemClock.advanceBy(Duration.ofDays(25));
		start(0);
		for (int option : new int[] { 1, 2, 1, 2 }) {
			player.optionButtons[option].performClick();
			player.findViewById(R.id.submitButton).performClick();
		}
		ReviseWiseBeforeSummary summary = Robolectric.buildActivity(ReviseWiseBeforeSummary.class,
				BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class)).setup().get();
		assertEquals(player.elapsedTimer.getBase(), summary.timer.getBase());
	}

	@Test
	public void summaryListsAttemptedAndUnattemptedAndARowReturnsToItsQuestion() throws Exception {
		start(0);
		player.optionButtons[1].performClick();
		player.findViewById(R.id.previewButton).performClick();
		ReviseWiseBeforeSummary summary = Robolectric.buildActivity(ReviseWiseBeforeSummary.class,
				BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class)).setup().get();
		// Choosing option 1 on q1 and pressing preview without submitting still counts q1 as
		// attempted.
		assertEquals("Attempted Question: 1", ((TextView) summary.findViewById(R.id.attemptQuestionTextView)).getText().toString());
		ListView rows = (ListView) summary.findViewById(R.id.summaryList);
		assertEquals(4, rows.getAdapter().getCount());
		// The icons mark q1 attempted and q2-q4 unattempted, checked by the drawable resource each
		// row icon was created from.
		int[] icons = { R.drawable.attempt, R.drawable.unattempt, R.drawable.unattempt, R.drawable.unattempt };
		for (int i = 0; i < 4; i++) {
			ImageView icon = (ImageView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.attemptImageView);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}

		// Clicking row 2 closes the summary; after the pause, resume and posted work, the player
		// is back at q3.
		rows.performItemClick(null, 2, 2);
		assertTrue(summary.isFinishing());
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals("Q: 3/4", count());
		player.optionButtons[3].performClick();
		player.findViewById(R.id.submitButton).performClick();
		assertEquals("D", player.app.getOrderManager().getYourAnswer(1001, 2, 3, AppConfig.attemptId));
		// q3 holds D, while q4 stays empty, so the submit saved only the question returned to.
		assertEquals("", player.app.getOrderManager().getYourAnswer(1001, 2, 4, AppConfig.attemptId));
	}

	/** Preview (key b, c, b, c; q4 answered B) -> summary -> row 3 -> back at question 3. */
	private void backFromTheSummaryAtQuestion3() throws Exception {
		// Options 1, 2, 1, 1 give B, C, B, B against the key b, c, b, c; the returned summary's
		// row 2 leads back to q3.
		ListView rows = (ListView) ResultSteps.answer(player, 1, 2, 1, 1).findViewById(R.id.summaryList);
		rows.performItemClick(null, 2, 2);
		controller.pause().resume();
		ShadowLooper.idleMainLooper();
		assertEquals("Q: 3/4", count());
	}

	@Test
	public void afterASummaryReturnSubmitSavesTheQuestionOnScreen() throws Exception {
		start(0);
		backFromTheSummaryAtQuestion3();
		// Next moves to q4, whose answer is changed to C and submitted before the test is ended
		// from the summary.
		player.findViewById(R.id.nextButton).performClick();
		assertEquals("Q: 4/4", count());
		player.optionButtons[2].performClick();
		player.findViewById(R.id.submitButton).performClick();
		Intent result = ResultSteps.endTest(ResultSteps.build(ReviseWiseBeforeSummary.class,
				BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class)));
		// With q4 now C, all four answers match the key, giving obtMarks 4.
		assertEquals(4, result.getIntExtra("obtMarks", -1));
		// The review opened from the confusion tab must show q3 as B and q4 as C, the answer
		// submitted last.
		ReviseWiseafterEndTest review = ResultSteps.build(ReviseWiseafterEndTest.class,
				ResultSteps.tab(ResultSteps.build(RWResultScreen.class, result), R.string.confusion_analysis_button));
		ListView list = (ListView) review.findViewById(R.id.summaryListAfter);
		assertEquals("B", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.yourAnsTextView)).getText().toString());
		assertEquals("C", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.yourAnsTextView)).getText().toString());
	}

	@Test
	public void aSummaryReturnEndedWithoutSubmitDoesNotReachTheNextTest() throws Exception {
		start(0);
		backFromTheSummaryAtQuestion3();
		// On q3 option 2 is chosen, but preview is pressed instead of submit before the test is
		// ended.
		player.optionButtons[2].performClick();
		player.findViewById(R.id.previewButton).performClick();
		ResultSteps.endTest(ResultSteps.build(ReviseWiseBeforeSummary.class,
				BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class)));

		// In the next test the first submit must still move to q2 and store B for q1 under the
		// current AppConfig.attemptId.
		player = ResultSteps.startTest();
		player.optionButtons[1].performClick();
		player.findViewById(R.id.submitButton).performClick();
		assertEquals("Q: 2/4", count());
		assertEquals("B", player.app.getOrderManager().getYourAnswer(1001, 1, 1, AppConfig.attemptId));
	}
}
