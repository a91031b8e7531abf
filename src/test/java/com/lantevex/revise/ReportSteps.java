package com.lantevex.revise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/** Test support for the report screens, on top of ResultSteps (sample test 1001 of book 501, key b, c, b, c). */
final class ReportSteps {

	private ReportSteps() {
	}

	/** Two submitted attempts: 1 = B, D (q3, q4 left); 2 = B, C, B, A. */
	static void twoSubmittedAttempts() throws Exception {
		ReviseWiseSynopsis synopsis = ResultSteps.openTest();
		// Attempt 1: q1 B (right), q2 D (wrong), then Preview, leaving q3 and q4 unanswered. That
		// is 1 mark.
		submit(synopsis, 1, 3);
		// Attempt 2: B, C, B, A gives 3 right and 3 marks.
		submit(synopsis, 1, 2, 1, 0);
	}

	private static void submit(ReviseWiseSynopsis synopsis, int... options) throws Exception {
		ResultSteps.endTest(ResultSteps.answer(ResultSteps.startTest(synopsis), options));
		// The service runs after each end, so each attempt is submitted before the next one
		// starts.
		ResultSteps.runSubmitService();
	}

	/** Runs the main looper until the activity starts another (its AsyncTasks run on their own threads). */
	static Intent next(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns. Once it is captured, the
		// short-circuit stops further polls that would return null.
		ResultSteps.waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
