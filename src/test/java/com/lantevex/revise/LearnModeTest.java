/*
 * Opens book 501 in learn mode through the subject list and then drives EpubActivity.
 * openInLearnMode imports and downloads the books, builds the subject list with the learn extra,
 * clicks item 1 and waits for the EPUB screen's intent. page checks that the web view loaded the
 * generated epub.html and returns that file's text, and swipeLeft sends a down, a move and an up
 * event going from right to left. The tests cover paging forward and back, the offer to start the
 * test after the last page, and a deleted book file.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.StubServer;

/** Learn mode: a downloaded book's chapter EPUB, its pages by swipe, then the test's synopsis. */
@RunWith(RobolectricTestRunner.class)
public class LearnModeTest {

	private StubServer server;

	@Before
	public void up() throws Exception {
		server = TestServer.start();
	}

	@After
	public void down() {
		server.stop();
	}

	private static Intent openInLearnMode() throws Exception {
		// This "learn" value replaces the empty createTest that openBook sets, so every later
		// screen runs in learn mode.
		Intent book = BookSteps.openBook(501).putExtra("createTest", "learn");
		ReviseWiseSubjectList list = Robolectric.buildActivity(ReviseWiseSubjectList.class, book).setup().get();
		((ListView) list.findViewById(R.id.subjectListView)).performItemClick(null, 1, 1);
		return BookSteps.nextStarted(list, EpubActivity.class);
	}

	private static String page(EpubActivity epub) throws Exception {
		assertEquals("file://" + epub.outputPath + "Images/epub.html", shadowOf(epub.webView).getLastLoadedUrl());
		return new String(Files.readAllBytes(new File(epub.outputPath, "Images/epub.html").toPath()), StandardCharsets.UTF_8);
	}

	private static void swipeLeft(EpubActivity epub) {
		// All three events share down time t. The pointer moves from x 600 to x 100 at y 300,
		// which is 500 pixels to the left over 20 ms.
		long t = SystemClock.uptimeMillis();
		epub.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
		epub.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 350, 300, 0));
		epub.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
	}

	@Test
	public void learnModeShowsTheChapterPagesAndThenOffersTheTest() throws Exception {
		Intent intent = openInLearnMode();
		EpubActivity epub = Robolectric.buildActivity(EpubActivity.class, intent).setup().get();

		// first page, the contents (one entry per chapter), the cover and CSS written beside the book
		assertTrue(page(epub).contains("Motion"));
		// tocEntries is private, so it is read by reflection.
		List<?> toc = ReflectionHelpers.getField(epub, "tocEntries");
		assertEquals(2, toc.size());
		assertTrue(new File(epub.outputPath, "Images/cover.png").isFile());
		assertTrue(new File(epub.outputPath, "Styles/style.css").isFile());
		assertEquals("Swipe left to go to next page. Scroll right to go to previous page", ShadowToast.getTextOfLatestToast());

		// One swipe moves to the second page: the "Matter" text appears and the first page's
		// "Motion" is gone.
		swipeLeft(epub);
		assertTrue(page(epub).contains("Matter"));
		assertFalse(page(epub).contains("Motion"));

		// past the last page the test is offered; "Yes" opens its synopsis
		swipeLeft(epub);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("Do you want to start test?", ((TextView) offer.findViewById(R.id.congratz)).getText().toString());
		offer.findViewById(R.id.okButton).performClick();
		Intent synopsis = shadowOf(epub).getNextStartedActivity();
		assertEquals(ReviseWiseSynopsis.class.getName(), synopsis.getComponent().getClassName());
		// The synopsis gets test id 1001, the same number as the learn1001.epub file deleted in
		// the last test.
		assertEquals(1001, synopsis.getIntExtra("testId", 0));
		assertEquals(intent.getStringExtra("internalMemoryPath"), synopsis.getStringExtra("internalMemoryPath"));
		assertEquals("learn", synopsis.getStringExtra("createTest"));
		assertTrue(epub.isFinishing());
	}

	@Test
	public void swipingBackAndDecliningTheTestStayOnTheBook() throws Exception {
		EpubActivity epub = Robolectric.buildActivity(EpubActivity.class, openInLearnMode()).setup().get();
		// onSwipe is called directly: 4 goes back and 3 goes forward, as the toasts and pages
		// below show. On the first page, going back only shows a toast.
		epub.onSwipe(4);
		assertEquals("No page to scroll left.", ShadowToast.getTextOfLatestToast());

		epub.onSwipe(3);
		assertTrue(page(epub).contains("Matter"));
		epub.onSwipe(4);
		assertFalse(page(epub).contains("Matter"));
		// Two forward swipes from the first page go past the last page and bring up the offer. Its
		// cancle button closes the offer and leaves the book open.
		epub.onSwipe(3);
		epub.onSwipe(3);
		Dialog offer = ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.cancle).performClick();
		assertFalse(offer.isShowing());
		assertFalse(epub.isFinishing());
	}

	@Test
	public void aMissingBookFileIsReportedAndClosesTheScreen() throws Exception {
		Intent intent = openInLearnMode();
		// The chapter file is deleted after the download but before the screen is set up, so
		// loading it fails, the screen shows a toast and it finishes.
		new File(intent.getStringExtra("internalMemoryPath"), "Test One/learn1001.epub").delete();
		EpubActivity epub = Robolectric.buildActivity(EpubActivity.class, intent).setup().get();
		assertEquals("No such file found.", ShadowToast.getTextOfLatestToast());
		assertTrue(epub.isFinishing());
	}
}
