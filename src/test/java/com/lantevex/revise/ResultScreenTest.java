/*
 * Drives test 1001 from the player to its result screen and the screens its tabs open, using
 * ResultSteps with options 0 to 3 as a to d against the key b, c, b, c. The answers 1, 0, -1, 2
 * give q1 right, q2 wrong, q3 left and q4 right, so 2 of 4 marks. Tab contents are taken from the
 * TabHost specs as intents and built directly. review fetches the review tab; rows picks a filter
 * radio button and joins the serial numbers of the rows it lists; pie reads the chart's series
 * from its saved instance state under "current_series".
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.alberix.revise.chart.PieChartBuilder;
import com.mgh.revise.R;

import org.achartengine.model.CategorySeries;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Ending a test, the result screen's answer review and solutions, the score pie chart. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	/** q1 right, q2 wrong, q3 left, q4 right: the review tab of the result screen. */
	private ReviseWiseafterEndTest review(int... options) throws Exception {
		// The answers end with the preview button, and ending the test returns the result screen's
		// intent.
		Intent result = ResultSteps.endTest(ResultSteps.answer(ResultSteps.startTest(), options));
		RWResultScreen screen = ResultSteps.build(RWResultScreen.class, result);
		return ResultSteps.build(ReviseWiseafterEndTest.class, ResultSteps.tab(screen, R.string.confusion_analysis_button));
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The serial numbers of the rows the review lists after choosing a filter. */
	private static String rows(ReviseWiseafterEndTest review, int filter) {
		((RadioGroup) review.findViewById(R.id.radiogroup)).check(filter);
		ListView list = (ListView) review.findViewById(R.id.summaryListAfter);
		// The serials are joined with no separator, so rows 1 and 4 give "14".
		StringBuilder serials = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built through the adapter rather than taken from the laid-out children,
			// so every row counts even if it was never drawn.
			serials.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.index_after_TextView)).getText());
		}
		return serials.toString();
	}

	@Test
	public void endingTheTestAfterOneCancelShowsTheScore() throws Exception {
		ReviseWiseBeforeSummary summary = ResultSteps.answer(ResultSteps.startTest(), 1, 0, -1, 2);
		summary.findViewById(R.id.endTestButton).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// cancle closes the dialog without ending the test, so no activity is started.
		confirm.findViewById(R.id.cancle).performClick();
		assertFalse(confirm.isShowing());
		assertNull(shadowOf(summary).getNextStartedActivity());

		Intent result = ResultSteps.endTest(summary);
		// obtMarks is 2 because q1 (b) and q4 (c) are right.
		assertEquals(2, result.getIntExtra("obtMarks", -1));
		RWResultScreen screen = ResultSteps.build(RWResultScreen.class, result);
		ReviseWiseafterEndTest review = ResultSteps.build(ReviseWiseafterEndTest.class,
				ResultSteps.tab(screen, R.string.confusion_analysis_button));
		assertEquals("Test One Test Result", text(review, R.id.testTitle));
		assertEquals("2", text(review, R.id.yourMarksTextView));
		// The total is 4, one mark per question.
		assertEquals("4", text(review, R.id.totalMarksTextView));
	}

	@Test
	public void aSolutionOpensAndFiltersListTheirQuestions() throws Exception {
		ReviseWiseafterEndTest review = review(1, 0, -1, 2);
		ListView list = (ListView) review.findViewById(R.id.summaryListAfter);
		// Child 1 is q2's row, whose solution opens s2.html in the test's folder.
		list.getChildAt(1).findViewById(R.id.showsolutions).performClick();
		Intent open = shadowOf(review).getNextStartedActivity();
		assertTrue(open.getStringExtra("pdfname").endsWith("Test One/s2.html"));
		ReviseWiseShowSolution solution = ResultSteps.build(ReviseWiseShowSolution.class, open);
		WebView page = (WebView) ((LinearLayout) solution.findViewById(R.id.linear)).getChildAt(0);
		assertEquals("file:///" + open.getStringExtra("pdfname"), shadowOf(page).getLastLoadedUrl());

		// radiobutton2 lists right answers (q1, q4), radiobutton3 wrong ones (q2), radiobutton4
		// those left (q3), and radiobutton1 all four.
		assertEquals("14", rows(review, R.id.radiobutton2));
		assertEquals("2", rows(review, R.id.radiobutton3));
		assertEquals("3", rows(review, R.id.radiobutton4));
		assertEquals("1234", rows(review, R.id.radiobutton1));
	}

	@Test
	public void anEmptyFilterShowsItsMessage() throws Exception {
		// These answers match the key exactly, so the wrong and unattempted filters are empty and
		// each shows its own toast.
		ReviseWiseafterEndTest review = review(1, 2, 1, 2);
		assertEquals("", rows(review, R.id.radiobutton3));
		assertEquals(review.getString(R.string.no_wrong), ShadowToast.getTextOfLatestToast());
		assertEquals("", rows(review, R.id.radiobutton4));
		assertEquals(review.getString(R.string.no_unattempt), ShadowToast.getTextOfLatestToast());
	}

	private static CategorySeries pie(Intent tab) {
		ActivityController<PieChartBuilder> chart = Robolectric.buildActivity(PieChartBuilder.class, tab).setup();
		Bundle state = new Bundle();
		// Saving the instance state is how the chart's current series is read back.
		chart.saveInstanceState(state);
		return (CategorySeries) state.getSerializable("current_series");
	}

	@Test
	public void pieChartsOfResultAndReportHoldTheAttemptsCounts() throws Exception {
		Intent result = ResultSteps.endTest(ResultSteps.answer(ResultSteps.startTest(), 1, 0, -1, 2));
		RWResultScreen screen = ResultSteps.build(RWResultScreen.class, result);
		PieChartBuilder chart = ResultSteps.build(PieChartBuilder.class, ResultSteps.tab(screen, R.string.pie_button));
		// Total, correct, wrong and left, in that order: 4 questions, 2 right, 1 wrong, 1 left.
		assertEquals("4 2 1 1", text(chart, R.id.no_of_que) + " " + text(chart, R.id.corct_que) + " "
				+ text(chart, R.id.wrong_que) + " " + text(chart, R.id.unatmtd_que));
		CategorySeries series = pie(ResultSteps.tab(screen, R.string.pie_button));
		assertEquals(3, series.a());
		// The category order is correct, then not attempted, then wrong, each label carrying its
		// count.
		assertEquals("Correct Answer( 2 )", series.getCategory(0));
		assertEquals("Non Attempted( 1 )", series.getCategory(1));
		assertEquals("Wrong Answer( 1 )", series.getCategory(2));

		// "Graph" on the review opens the report tabs, whose chart shows the same attempt
		ReviseWiseafterEndTest review = ResultSteps.build(ReviseWiseafterEndTest.class,
				ResultSteps.tab(screen, R.string.confusion_analysis_button));
		review.findViewById(R.id.graphButton).performClick();
		// Graph starts the report tabs for the same attempt, so the first pie value is again the 2
		// correct answers.
		RWReportTab report = ResultSteps.build(RWReportTab.class, BookSteps.nextStarted(review, RWReportTab.class));
		assertEquals(2.0, pie(ResultSteps.tab(report, R.string.pie_button)).getValue(0), 0);
	}
}
