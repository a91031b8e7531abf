/*
 * Covers building and playing a custom test from chapters of book 503. Before each test a
 * StubServer is started over the test resources books folder, its address is stored in prefs, and
 * the book's subject list is opened to press the own test button, which leads to the
 * CreateTestChaptersScreen kept in screen. choose ticks chapter boxes and presses start. The tests
 * then follow the started intents into the player, summary and result screens and check the
 * question list, the saved preferences and the answers stored for the attempt.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alberix.revise.TestServer;
import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StubServer;

/** An own (custom) test built from three chapters of the downloaded book 503 (test resources). */
@RunWith(RobolectricTestRunner.class)
public class OwnTestTest {

	private StubServer server;
	/**
	 * Built fresh in up for each test; choose and every test act on this instance.
	 */
	private CreateTestChaptersScreen screen;

	@Before
	public void up() throws Exception {
		server = new StubServer(new File("src/test/resources/books"), StubServer.FREE_KEY);
		// The address start returns is saved under serverAddress before any screen is built, so
		// the screens reach this server.
		TestServer.prefs().edit().putString("serverAddress", server.start(0)).commit();
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, BookSteps.openBook(503)).setup().get();
		list.findViewById(R.id.owntest).performClick();
		screen = Robolectric.buildActivity(CreateTestChaptersScreen.class,
				BookSteps.nextStarted(list, CreateTestChaptersScreen.class)).setup().get();
	}

	@After
	public void down() {
		server.stop();
	}

	/** Ticks the chapters' boxes as the list rows do, then presses Start (easy, 10 questions: both bars at 0). */
	private void choose(int... chapters) {
		// The chapter ListView is the first child of the first child of listLinear.
		ListView list = (ListView) ((ViewGroup) screen.listLinear.getChildAt(0)).getChildAt(0);
		for (int chapter : chapters) {
			((ChapterViewHolder) list.getAdapter().getView(chapter, null, list).getTag()).checkBox.performClick();
		}
		// Start is pressed with the bars as they stand, so tests that need other settings move
		// them before calling choose.
		screen.findViewById(R.id.custum_test_start).performClick();
	}

	@Test
	public void fewerThanThreeChaptersShowTheMessage() {
		choose(0, 2);
		// Two chapters are below the minimum of three: only the toast appears and nothing is
		// started.
		assertEquals("Please select atleat 3 chapters", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void threeChaptersBuildACustomTestAtTheChosenLevelAndCount() throws Exception {
		choose(0, 1, 2);
		Intent intent = BookSteps.nextStarted(screen, ReviseWisePDFActivity.class);
		// Pressing start sets the static AppConfig.customTest flag.
		assertTrue(AppConfig.customTest);
		ReviseWisePDFActivity player = Robolectric.buildActivity(ReviseWisePDFActivity.class, intent).setup().get();
		assertEquals("Custom Test", player.titleView.getText().toString());
		// questions is a static list on the player class; with the default bars it holds 10 Easy
		// questions, each with a chapter name in its remarks.
		assertEquals(10, ReviseWisePDFActivity.questions.size());
		List<String> chapters = Arrays.asList("Light", "Sound", "Heat");
		for (AttemptRecord question : ReviseWisePDFActivity.questions) {
			assertEquals("Easy", question.getCategory());
			assertTrue(chapters.contains(question.getRemarks()));
		}
		// The question file path joins the app's mydir directory, the first question's chapter and
		// a q prefix.
		assertTrue(player.filePath.startsWith(screen.getDir("mydir", 0) + "/" + ReviseWisePDFActivity.questions.get(0).getRemarks() + "/q"));
		// The custom test is also registered with the course manager, and its 10 question ids are
		// stored under its test id.
		assertTrue(player.app.getCourseManager().existsTest(player.testId));
		assertEquals(10, player.app.getAccountManagerStore().getQuestionIdsByTestId(player.testId).length);
	}

	@Test
	public void barsAtTheirRightEndBuildADifficultTestOfTwentyCappedByTheChapters() throws Exception {
		// Both bars at their maximum select Difficult and 20 questions, saved in prefs before the
		// player starts.
		screen.difficultySeekBar.setProgress(screen.difficultySeekBar.getMax());
		screen.questionsSeekBar.setProgress(screen.questionsSeekBar.getMax());
		choose(0, 1, 2);
		assertEquals("Difficult", TestServer.prefs().getString("difficulty_level", ""));
		assertEquals(20, TestServer.prefs().getInt("number_of_questions", 0));
		ReviseWisePDFActivity player = Robolectric.buildActivity(ReviseWisePDFActivity.class,
				BookSteps.nextStarted(screen, ReviseWisePDFActivity.class)).setup().get();
		// questionCount keeps the requested 20 even though fewer questions are available.
		assertEquals(20, player.questionCount);
		// the book has no Difficult question and its three chapters hold 15: all of them are taken, once
		assertEquals(15, ReviseWisePDFActivity.questions.size());
		Set<Integer> taken = new HashSet<Integer>();
		for (AttemptRecord question : ReviseWisePDFActivity.questions) {
			// getTimeSpent is the value the tests also pass as the question id when reading
			// answers; 15 distinct values mean no question was drawn twice.
			taken.add(question.getTimeSpent());
		}
		assertEquals(15, taken.size());
	}

	@Test
	public void submittingAnEarlierQuestionAgainShowsTheNextOnesSavedAnswer() throws Exception {
		choose(0, 1, 2);
		ReviseWisePDFActivity player = Robolectric.buildActivity(ReviseWisePDFActivity.class,
				BookSteps.nextStarted(screen, ReviseWisePDFActivity.class)).setup().windowFocusChanged(true).get();
		// Answer q1 and q2, step back twice to q1 and resubmit: the player moves to q2 and must
		// show its saved option 1, not an empty group.
		player.optionButtons[0].performClick();
		player.findViewById(R.id.submitButton).performClick();
		player.optionButtons[1].performClick();
		player.findViewById(R.id.submitButton).performClick();
		player.findViewById(R.id.previousButton).performClick();
		player.findViewById(R.id.previousButton).performClick();
		player.optionButtons[0].performClick();
		player.findViewById(R.id.submitButton).performClick();
		assertEquals("Q: 2/10", player.questionCountView.getText().toString().trim());
		assertTrue(player.optionButtons[1].isChecked());
	}

	@Test
	public void answeringAndSubmittingStoresTheResultInTheCustomStoresAndShowsIt() throws Exception {
		choose(0, 1, 2);
		ActivityController<ReviseWisePDFActivity> controller = Robolectric.buildActivity(ReviseWisePDFActivity.class,
				BookSteps.nextStarted(screen, ReviseWisePDFActivity.class)).setup();
		ReviseWisePDFActivity player = controller.windowFocusChanged(true).get();
		// Option 0 is chosen and submitted for all 10 questions, which leads to the summary.
		for (int i = 0; i < 10; i++) {
			player.optionButtons[0].performClick();
			player.findViewById(R.id.submitButton).performClick();
		}
		ReviseWiseBeforeSummary summary = Robolectric.buildActivity(ReviseWiseBeforeSummary.class,
				BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class)).setup().get();
		// the last question again from the summary, answered anew
		((ListView) summary.findViewById(R.id.summaryList)).performItemClick(null, 9, 9);
		// The player is paused and resumed, as when the summary closes over it, before the new
		// answer is given.
		controller.pause().resume();
		player.optionButtons[1].performClick();
		player.findViewById(R.id.submitButton).performClick();
		summary = Robolectric.buildActivity(ReviseWiseBeforeSummary.class,
				BookSteps.nextStarted(player, ReviseWiseBeforeSummary.class)).setup().get();
		summary.findViewById(R.id.endTestButton).performClick();
		// Ending the test and confirming the dialog must lead to RWResultScreen.
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		BookSteps.nextStarted(summary, RWResultScreen.class);

		// All 10 answers are counted as attempt in the push manager's store and none in the order
		// manager's, which the book test in PlayerTest uses.
		assertEquals(10, player.app.getPushManager().countAttemptsWithStatus(player.testId, AppConfig.attemptId, "attempt"));
		assertEquals(0, player.app.getOrderManager().countByAttemptAndStatus(player.testId, AppConfig.attemptId, "attempt"));
		// Question 1 keeps A from option 0, and question 10 holds B, the answer given after
		// returning from the summary.
		assertEquals("A", player.app.getPushManager().getYourAnswer(player.testId, 0,
				ReviseWisePDFActivity.questions.get(0).getTimeSpent(), AppConfig.attemptId));
		assertEquals("B", player.app.getPushManager().getYourAnswer(player.testId, 0,
				ReviseWisePDFActivity.questions.get(9).getTimeSpent(), AppConfig.attemptId));
	}
}
