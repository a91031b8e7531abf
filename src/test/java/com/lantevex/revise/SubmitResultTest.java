/*
 * Follows a finished test from the player through the submit service to the stub server, and then
 * to Home. One test checks the fields and per-answer JSON the server receives, plus Home's points,
 * badges, last title and percent. The other stops the server so the result stays unsubmitted. It
 * then checks that the next submit sends both attempts together and that Home adds up the two
 * attempts. Each test method gets its own server.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.SeekBar;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.mgh.revise.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StubServer;

/** After "End test" the result is recorded for Home and the reports and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SubmitResultTest {

	private StubServer server;
	private final ReviseWiseApplication app = (ReviseWiseApplication) RuntimeEnvironment.getApplication();

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	private static String text(ReviseWiseHome home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	@Test
	public void submittedResultShowsOnHomeAndReachesTheServer() throws Exception {
		// q1 right, q2 wrong, q3 left, q4 right: 2 of 4
		ResultSteps.endTest(ResultSteps.answer(ResultSteps.startTest(), 1, 0, -1, 2));
		ResultSteps.runSubmitService();

		assertEquals(1, server.results().size());
		Map<String, String> sent = server.results().get(0);
		assertEquals("1001", sent.get("testId"));
		// Two marks from three attempted questions with one wrong; the skipped question counts as
		// neither attempted nor wrong.
		assertEquals("2", sent.get("marksObtained"));
		assertEquals("3", sent.get("totalAttemptedQuestions"));
		assertEquals("1", sent.get("totalWrongQuestions"));
		JSONArray answers = new JSONArray(sent.get("answers"));
		assertEquals(4, answers.length());
		// Index 1 is question 2, answered with option 0: it is sent as A with status 1. Index 2 is
		// the skipped question, with status 0.
		assertEquals("A", answers.getJSONObject(1).getString("userAnswer"));
		assertEquals(1, answers.getJSONObject(1).getInt("questionStatus"));
		assertEquals(0, answers.getJSONObject(2).getInt("questionStatus"));
		assertNull(app.getResultManager().getUnsubmittedReports());

		ReviseWiseHome home = ResultSteps.build(ReviseWiseHome.class, null);
		assertEquals("2", text(home, R.id.points));
		assertEquals("0", text(home, R.id.badges));
		assertEquals("Test One", text(home, R.id.testTitle1));
		// 2 right out of 4 gives 50.
		assertEquals(50, ((SeekBar) home.findViewById(R.id.seekBar1)).getProgress());
	}

	@Test
	public void aResultNotSentOfflineGoesWithTheNextOneAndTotalsAddUp() throws Exception {
		ReviseWiseSynopsis synopsis = ResultSteps.openTest();
		ResultSteps.endTest(ResultSteps.answer(ResultSteps.startTest(synopsis), 1, 0, -1, 2));
		// With the server stopped the submit fails, so an unsubmitted report is kept.
		server.stop();
		ResultSteps.runSubmitService();
		assertNotNull(app.getResultManager().getUnsubmittedReports());

		server = TestServer.start();
		// second attempt, all right: 4 of 4
		ResultSteps.endTest(ResultSteps.answer(ResultSteps.startTest(synopsis), 1, 2, 1, 2));
		ResultSteps.runSubmitService();
		assertEquals(1, server.results().size());
		// Eight answers: the kept attempt's four plus the new four, in one result.
		assertEquals(8, new JSONArray(server.results().get(0).get("answers")).length());
		assertNull(app.getResultManager().getUnsubmittedReports());

		ReviseWiseHome home = ResultSteps.build(ReviseWiseHome.class, null);
		// 2 points plus 4 makes 6. The all-right attempt brings the one badge and moves the
		// percent to 100.
		assertEquals("6", text(home, R.id.points));
		assertEquals("1", text(home, R.id.badges));
		assertEquals(100, ((SeekBar) home.findViewById(R.id.seekBar1)).getProgress());
		assertEquals(2, app.getProgressManager().getTotals().getTestsTaken());
	}
}
