/*
 * Uses book 503 from a stub server started here with its own book folder and key, and stores that
 * server's address in the preferences. One test opens the "Heat" test and checks its time-limit
 * text and question counter. The other overwrites the downloaded zip with zeros, then checks that
 * the list shows the not-found toast and starts nothing.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/** The time limit of a long one-section test, and a download that can't be opened. */
@RunWith(RobolectricTestRunner.class)
public class TestRulesTest {

	private StubServer server;
	private Intent open;

	@Before
	public void up() throws Exception {
		server = new StubServer(new File("src/test/resources/books"), StubServer.FREE_KEY);
		// The value from start(0) is saved as serverAddress before openBook runs.
		TestServer.prefs().edit().putString("serverAddress", server.start(0)).commit();
		open = BookSteps.openBook(503);
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void aNinetyMinuteTestRunsOneAndAHalfHoursAndOneSectionOpensTheQuestions() throws Exception {
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, open).setup().get();
		((ListView) list.findViewById(R.id.subjectListView)).performItemClick(null, 3, 3); // "Heat"
		ReviseWiseSynopsis synopsis = Robolectric.buildActivity(ReviseWiseSynopsis.class,
				BookSteps.nextStarted(list, ReviseWiseSynopsis.class)).setup().get();
		synopsis.findViewById(R.id.testButton).performClick();
		ReviseWisePDFActivity player = Robolectric.buildActivity(ReviseWisePDFActivity.class,
				BookSteps.nextStarted(synopsis, ReviseWisePDFActivity.class)).setup().get();
		// Ninety minutes is written as hours, minutes and seconds, 1:30:00, in the shared config
		// and in the player.
		assertEquals("1:30:00", AppConfig.durationText);
		assertEquals("1:30:00", ((TextView) player.findViewById(R.id.timeLeft2)).getText().toString());
		// Trimmed before comparing; the player starts on question 1 of 5.
		assertEquals("Q: 1/5", player.questionCountView.getText().toString().trim());
	}

	@Test
	public void aDownloadThatCannotBeDecryptedShowsFileNotFound() throws Exception {
		try (FileOutputStream out = new FileOutputStream(open.getStringExtra("zipName"))) {
			// Sixty-four zero bytes replace the download, so it can no longer be opened.
			out.write(new byte[64]);
		}
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, open).setup().get();
		((ListView) list.findViewById(R.id.subjectListView)).performItemClick(null, 1, 1);
		// Polls up to 200 times, 20 ms apart, until any toast appears.
		for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(list.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
