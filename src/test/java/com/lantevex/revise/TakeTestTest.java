/*
 * Opens book 501 from the stub server and checks its test list. It then taps a test and checks the
 * extracted files, the imported question ids and sections, and the synopsis built from the intent
 * that was started.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alberix.revise.TestServer;
import com.mgh.revise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/** A downloaded book's test list, extraction, synopsis. */
@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {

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
	public void testListShowsTheBooksTests() {
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, BookSteps.openBook(501)).setup().get();
		ListView tests = (ListView) list.findViewById(R.id.subjectListView);
		// Item 0 is the subject heading and item 1 the single test, two items in all.
		assertEquals("Science", tests.getAdapter().getItem(0));
		assertEquals("Test One", tests.getAdapter().getItem(1));
		assertEquals(2, tests.getAdapter().getCount());
	}

	@Test
	public void openingATestExtractsAndImportsItAndShowsTheSynopsis() throws Exception {
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, BookSteps.openBook(501)).setup().get();
		ListView tests = (ListView) list.findViewById(R.id.subjectListView);
		// Position 1 is "Test One"; the synopsis intent it leads to carries that test's id, 1001.
		tests.performItemClick(null, 1, 1);
		Intent synopsisIntent = BookSteps.nextStarted(list, ReviseWiseSynopsis.class);

		assertEquals(1001, synopsisIntent.getIntExtra("testId", 0));
		// The extracted question pages sit in the app's mydir directory, in a folder named after
		// the test.
		assertTrue(new File(list.getDir("mydir", 0), "Test One/q1.html").isFile());
		assertEquals(4, list.app.getSubjectManager().getQuestionIds(1001).length);
		assertEquals(2, list.app.getPriceManager().getSections(1001, 501).size());

		ReviseWiseSynopsis synopsis = Robolectric.buildActivity(ReviseWiseSynopsis.class, synopsisIntent).setup().get();
		assertEquals("Test One", ((TextView) synopsis.findViewById(R.id.synopsisTitle)).getText().toString());
		ListView rows = (ListView) synopsis.findViewById(R.id.synopsisList);
		assertEquals(5, rows.getAdapter().getCount());
		// Row 3 is taken from the adapter directly, so it does not depend on the list having laid
		// it out.
		TextView questions = (TextView) rows.getAdapter().getView(3, null, rows).findViewById(R.id.descText);
		assertEquals("No. of Questions : 4", questions.getText().toString());
	}
}
