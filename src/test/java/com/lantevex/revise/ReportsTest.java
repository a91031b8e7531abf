/*
 * Checks the Reports tab and the screens it leads to. Every test except the last runs after
 * ReportSteps.twoSubmittedAttempts, which submits two attempts of test 1001 with answer key b, c,
 * b, c. show1 goes through the result rack and the report list to one attempt's report, show2 goes
 * through the rack to a bar chart per chapter, and show3 only shows a toast. shelfRow waits until
 * the rack's grid has an adapter, because the shelf is filled by a background task. Each test gets
 * a fresh stub server in up and down.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.mgh.revise.R;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import server.StubServer;

/** The Reports tab, Report (book -> tests -> attempt report), Statistics, after two submitted attempts. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void reportsTabShowsTheTotals() throws Exception {
		ReportSteps.twoSubmittedAttempts();
		ReportActivity tab = ResultSteps.build(ReportActivity.class, new Intent());
		assertEquals("2", text(tab, R.id.tttNumber)); // tests taken
		// Four questions in each of the two attempts: attempt 1 answered q1 and q2, attempt 2
		// answered all four.
		assertEquals("8", text(tab, R.id.tqaNumber)); // 6 attempted + 2 left
		// Attempt 1 (B, D against b, c) scores only q1; attempt 2 (B, C, B, A against b, c, b, c)
		// scores q1 to q3.
		assertEquals("4", text(tab, R.id.tpoints));   // marks: 1 + 3
	}

	@Test
	public void reportListsTheBookThenItsTestsThenAnAttemptsReport() throws Exception {
		ReportSteps.twoSubmittedAttempts();
		ReportActivity tab = ResultSteps.build(ReportActivity.class, new Intent());
		tab.findViewById(R.id.show1).performClick();
		Intent rackIntent = shadowOf(tab).getNextStartedActivity();
		// The rack opened from show1 is tagged with testName "simple".
		assertEquals("simple", rackIntent.getStringExtra("testName"));
		RWResultRack rack = ResultSteps.build(RWResultRack.class, rackIntent);
		View book = shelfRow(rack);
		assertEquals("Science Starter", ((TextView) book.findViewById(R.id.bookRowText)).getText().toString());

		// The row's buyButton opens the book here; next waits because the report list is started
		// from background work.
		book.findViewById(R.id.buyButton).performClick();
		RWReportList list = ResultSteps.build(RWReportList.class, ReportSteps.next(rack));
		ListView rows = (ListView) list.findViewById(R.id.subjectListView);
		// The book title comes first as a header, then one row per attempt in the order they were
		// submitted.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Science Starter", rows.getAdapter().getItem(0));
		assertEquals("Test One( Attempt 1 )", rows.getAdapter().getItem(1));
		assertEquals("Test One( Attempt 2 )", rows.getAdapter().getItem(2));

		// Position 2 is attempt 2, so the report intent carries attemptID 2 for test 1001.
		rows.performItemClick(null, 2, 2);
		Intent report = ReportSteps.next(list);
		assertEquals(RWReportTab.class.getName(), report.getComponent().getClassName());
		assertEquals(1001, report.getIntExtra("testId", 0));
		assertEquals(2, report.getIntExtra("attemptID", 0));
		assertEquals("Test One", report.getStringExtra("test_title"));
		// sectionPath must point at the extracted test folder that holds the question pages.
		assertTrue(new File(report.getStringExtra("sectionPath"), "q1.html").isFile());
		// After it was taken above, no second start is recorded, so the click started exactly one
		// activity.
		assertNull(shadowOf(list).getNextStartedActivity()); // opened once
	}

	@Test
	public void statisticsDrawsABarPerChapterWithTheLastAttemptsPercentage() throws Exception {
		ReportSteps.twoSubmittedAttempts();
		ReportActivity tab = ResultSteps.build(ReportActivity.class, new Intent());
		tab.findViewById(R.id.show2).performClick();
		RWResultRack rack = ResultSteps.build(RWResultRack.class, shadowOf(tab).getNextStartedActivity());
		shelfRow(rack).findViewById(R.id.buyButton).performClick();
		RWReoprtGraph graph = ResultSteps.build(RWReoprtGraph.class, ReportSteps.next(rack));
		// The chart is the first child of scrollLayout, and its dataset field is read through
		// ReflectionHelpers.
		View chart = ((android.view.ViewGroup) graph.findViewById(R.id.scrollLayout)).getChildAt(0);
		XYMultipleSeriesDataset bars = ReflectionHelpers.getField(chart, "dataset");
		assertEquals(1, bars.getSeriesCount()); // one chapter (test) attempted
		assertEquals("Test One", bars.getSeriesAt(0).getTitle());
		// Attempt 2 scores 3 of 4, which is 75.0, while attempt 1 would give 25.0, so the bar
		// shows the later attempt.
		assertEquals(75.0, bars.getSeriesAt(0).getY(0), 0); // attempt 2: 3 of 4 right
	}

	@Test
	public void withNoAttemptsReportShowsTheEmptyState() {
		// No attempts were submitted on this fresh server, so the totals start at zero.
		ReportActivity tab = ResultSteps.build(ReportActivity.class, new Intent());
		assertEquals("0", text(tab, R.id.tttNumber));
		tab.findViewById(R.id.show1).performClick();
		assertEquals("No reports found or no test is attempted", ShadowToast.getTextOfLatestToast());
		tab.findViewById(R.id.show2).performClick();
		// With no attempts, show2 starts nothing.
		assertNull(shadowOf(tab).getNextStartedActivity());
		tab.findViewById(R.id.show3).performClick();
		assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
	}

	/** Waits for LoadResultsTask to fill the shelf and returns the first (only) book's row. */
	private static View shelfRow(RWResultRack rack) throws InterruptedException {
		GridView grid = (GridView) rack.findViewById(R.id.bookGridView);
		ResultSteps.waitFor(() -> grid.getAdapter() != null);
		assertEquals(1, grid.getAdapter().getCount());
		// getView is called with no view to reuse, so the row is built from the adapter's data.
		return grid.getAdapter().getView(0, null, grid);
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
