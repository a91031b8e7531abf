/*
 * Checks the analysis and chart screens against two submitted attempts that
 * ReportSteps.twoSubmittedAttempts seeds after each fresh server start. Screens are built with
 * ResultSteps.build. Those that open an AChartEngine GraphicalActivity are verified through the
 * intent they start, whose chart_dataset and chart_renderer extras carry the series and x labels.
 * Pie screens are read through their chartSeries field by reflection. Expected numbers are worked
 * from the answer key and attempts in the class comment.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.alberix.revise.chart.PieChartBuilder;
import com.alberix.revise.chart.PieChartForCategory;
import com.alberix.revise.chart.ProficiencyPieChart;
import com.alberix.revise.chart.TimeAnalysisGraph;
import com.mgh.revise.R;

import org.achartengine.GraphicalActivity;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/**
 * The analysis screens the manifest declares, on two submitted attempts of test 1001 (key b, c, b, c):
 * attempt 1 = B, D, -, -; attempt 2 = B, C, B, A. Sections (= question categories): Motion q1-2, Matter q3-4.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest {

	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
		// Both attempts are seeded before every test, so each test reads the same eight answers.
		ReportSteps.twoSubmittedAttempts();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void resultPageChartsTheCurrentAttempt() {
		Intent in = new Intent().putExtra("testId", 1001).putExtra("test_title", "Test One");
		ReviseWiseResultPage page = ResultSteps.build(ReviseWiseResultPage.class, in);
		page.findViewById(R.id.timeAnalysisButton).performClick();
		assertEquals(4, chart(page).getSeriesAt(0).getItemCount()); // attempt 2 (AppConfig.attemptId), a bar per question
		page.findViewById(R.id.confusionAnalysisButton).performClick();
		XYSeries tries = chart(page).getSeriesAt(0);
		assertEquals("No of Attempts", tries.getTitle());
		// Index 3 is question 4, left blank in attempt 1 and answered A in attempt 2, and its try
		// count is expected to be 1.
		assertEquals(1.0, tries.getY(3), 0);
		page.findViewById(R.id.pieButton).performClick();
		// The pie and proficiency buttons only hand off to other screens, so just the started
		// intent is checked for those two.
		assertEquals(PieChartBuilder.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.profiencyAnalysisButton).performClick();
		assertEquals(1001, shadowOf(page).getNextStartedActivity().getIntExtra("testId", 0));

		// Built from the same intent; the title appends Analysis to test_title, and the time and
		// confusion buttons open the same charts as the result page.
		RWReportAnalysis analysis = ResultSteps.build(RWReportAnalysis.class, in);
		assertEquals("Test One Analysis", ((TextView) analysis.findViewById(R.id.resultTitle)).getText().toString());
		analysis.findViewById(R.id.timeAnalysisButton).performClick();
		assertEquals(4, chart(analysis).getSeriesAt(0).getItemCount());
		analysis.findViewById(R.id.confusionAnalysisButton).performClick();
		assertEquals("No of Attempts", chart(analysis).getSeriesAt(0).getTitle());
	}

	@Test
	public void proficiencyListsTheAttemptAndChartsEachCategory() {
		Intent in = new Intent().putExtra("testId", 1001).putExtra("attemptID", 2).putExtra("testBookId", 501);
		ReviseWiseProficiency proficiency = ResultSteps.build(ReviseWiseProficiency.class, in);
		ListView rows = (ListView) proficiency.findViewById(R.id.subjectListView);
		assertEquals("Science", rows.getAdapter().getItem(0));
		assertEquals("Test One (Attempt 2 )", rows.getAdapter().getItem(1));
		rows.performItemClick(null, 1, 1); // this attempt: Motion 2 of 2, Matter 1 of 2
		Map<String, Double> attempt = bars(shadowOf(proficiency).getNextStartedActivity());
		assertEquals(100.0, attempt.get("Motion"), 0);
		assertEquals(50.0, attempt.get("Matter"), 0);
		rows.performItemClick(null, 0, 0); // the book's category, all attempts: Motion 3 of 4
		assertEquals(75.0, bars(shadowOf(proficiency).getNextStartedActivity()).get("Motion"), 0);

		in = new Intent().putExtra("testId", 1001).putExtra("category", "Science").putExtra("testBookId", 501);
		// The extras are replaced with a category for the pie screen.
		ProficiencyPieChart pie = ResultSteps.build(ProficiencyPieChart.class, in);
		// 3 correct and 1 wrong match attempt 2 alone (B, C, B right against b, c, b; A wrong
		// against c), not both attempts.
		assertSlices(pie, "Correct Answer", 3.0, "Wrong Answer", 1.0);
	}

	@Test
	public void clubTabsAndTimeGraphCoverEveryAttemptOfTheTests() {
		Intent in = new Intent().putExtra("testIdArray", new String[] { "1001" }).putExtra("test_title", "Test One");
		TimeAnalysisGraph time = ResultSteps.build(TimeAnalysisGraph.class, in);
		View view = ((ViewGroup) time.findViewById(R.id.chart)).getChildAt(0);
		// The chart view is the first child of the chart container; its dataset field holds 8
		// items, 4 questions in each of the 2 attempts.
		assertEquals(8, ((XYMultipleSeriesDataset) ReflectionHelpers.getField(view, "dataset")).getSeriesAt(0).getItemCount());

		RWClubTab club = ResultSteps.build(RWClubTab.class, in);
		Activity pie = ResultSteps.build(PieChartForCategory.class, ResultSteps.tab(club, R.string.pie_button));
		// Over both attempts: correct are attempt 1 q1 plus attempt 2 q1-q3 = 4; wrong are attempt
		// 1 q2 and attempt 2 q4 = 2; unattempted are attempt 1 q3-q4 = 2.
		assertSlices(pie, "Correct Answer( 4 )", 4.0, "Non Attempted( 2 )", 2.0, "Wrong Answer( 2 )", 2.0);
		// Each tab intent is checked as a GraphicalActivity launch and again covers 8 question
		// attempts.
		assertEquals(8, dataset(ResultSteps.tab(club, R.string.time_analysis_button)).getSeriesAt(0).getItemCount());
		assertEquals(8, dataset(ResultSteps.tab(club, R.string.confusion_analysis_button)).getSeriesAt(0).getItemCount());
		Map<String, Double> proficiency = bars(ResultSteps.tab(club, R.string.profiency_analysis_button));
		assertEquals(75.0, proficiency.get("Motion"), 0); // 3 of 4 over both attempts
		assertEquals(50.0, proficiency.get("Matter"), 0);
	}

	private static XYMultipleSeriesDataset dataset(Intent chart) {
		// Fails unless the intent targets GraphicalActivity, then returns the dataset passed in
		// its chart_dataset extra.
		assertEquals(GraphicalActivity.class.getName(), chart.getComponent().getClassName());
		return (XYMultipleSeriesDataset) chart.getSerializableExtra("chart_dataset");
	}

	/** The dataset of the bar chart the activity just started. */
	private static XYMultipleSeriesDataset chart(Activity activity) {
		return dataset(shadowOf(activity).getNextStartedActivity());
	}

	/** The bar of each labelled category in a proficiency chart intent. */
	private static Map<String, Double> bars(Intent chart) {
		XYSeries bars = dataset(chart).getSeriesAt(0);
		// The renderer maps each x value to its category label, which turns bar positions into
		// named entries.
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) chart.getSerializableExtra("chart_renderer");
		Map<String, Double> percents = new HashMap<String, Double>();
		for (int i = 0; i < bars.getItemCount(); i++) {
			// A bar's x value is the key into the renderer's x text labels and its y value is the
			// percentage stored under that name.
			percents.put(renderer.getXTextLabels().get(bars.getX(i)), bars.getY(i));
		}
		return percents;
	}

	/**
	 * Takes alternating label and value arguments; the slice count must be half the argument
	 * count, and each category and value must match in order.
	 */
	private static void assertSlices(Activity pieScreen, Object... slices) {
		// chartSeries is read by reflection from the pie activity.
		CategorySeries series = ReflectionHelpers.getField(pieScreen, "chartSeries");
		assertEquals(slices.length / 2, series.a());
		for (int i = 0; i < series.a(); i++) {
			assertEquals(slices[2 * i], series.getCategory(i));
			assertEquals((Double) slices[2 * i + 1], series.getValue(i), 0);
		}
	}
}
