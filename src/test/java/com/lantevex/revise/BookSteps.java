package com.lantevex.revise;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alberix.revise.TestServer;
import com.alberix.revise.model2.TestReportSummary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test support for the test-taking screens: the shelf's "Open" and waiting for the next screen. */
final class BookSteps {

	/**
	 * Static helpers only.
	 */
	private BookSteps() {
	}

	/** Imports the catalogue, downloads the free books and returns the intent "Open" gives for the book. */
	static Intent openBook(int testBookId) {
		// The import must run first so the downloaded rows below exist.
		TestServer.importAndDownload(Robolectric.buildActivity(Activity.class).setup().get());
		ReviseWiseApplication app = (ReviseWiseApplication) RuntimeEnvironment.getApplication();
		for (Object row : app.getDownloadManager().getAllBooks()) {
			// In these rows the book id is held in getCorrectCount() and the category in
			// getRemarks().
			if (((TestReportSummary) row).getCorrectCount() == testBookId) {
				// the shelf's row (LoadBooksTask reads it with the zip name)
				TestReportSummary book = (TestReportSummary) app.getDownloadManager()
						.getBooksByIds(((TestReportSummary) row).getRemarks(), new String[] { "" + testBookId }).get(0);
				// the extras BookClickListener passes for an owned book of "My Test Bank"
				return new Intent(app, ReviseWiseSubjectList.class).putExtra("testBookCategory", book.getRemarks())
						.putExtra("testBookId", book.getCorrectCount()).putExtra("bookName", book.getTestDate())
						.putExtra("zipName", book.getComment()).putExtra("purchaseType", book.getChapterName())
						.putExtra("createTest", "");
			}
		}
		// Reached when no downloaded row carries the id.
		throw new AssertionError("book " + testBookId + " not downloaded");
	}

	/** Runs the main looper (background tasks run on their own threads) until the activity starts another. */
	static Intent nextStarted(Activity activity, Class<?> expected) throws InterruptedException {
		// At most 500 rounds of 20 ms, about 10 s.
		for (int i = 0; i < 500; i++) {
			// The start request is posted to the main looper, so it has to be run before the
			// check.
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				// A different screen fails at once instead of waiting out the limit.
				if (!next.getComponent().getClassName().equals(expected.getName())) {
					fail("started " + next.getComponent().getClassName());
				}
				return next;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("nothing started");
	}
}
