/*
 * Exercises the splash-screen start against the stub server: device registration, a catalogue
 * import keyed by a content version, book downloads, and a start with the server stopped.
 * startSplash builds RWSplash with its delay set to zero and polls the main looper until the
 * splash starts its next screen. It then joins every live DownloadThread, so the background work
 * has finished before the assertions read prefs or the app's managers. The download tests run the
 * queued downloads through TestServer.runDownloads, decrypt the saved zip and check its first
 * entry.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.content.SharedPreferences;

import com.alberix.revise.TestServer;
import com.alberix.revise.model2.TestReportSummary;
import com.alberix.revise.service.DownloadUpdatedBookService;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online start against the stub server: registration, catalogue import, book download, offline server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineStartTest {
	private StubServer server;
	/**
	 * The Robolectric application; its settings, sync and download managers hold what the splash
	 * imported.
	 */
	private ReviseWiseApplication app;
	/**
	 * The preferences that the assertions read for the registration flag, uuid, content version
	 * and free key.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		app = (ReviseWiseApplication) RuntimeEnvironment.getApplication();
		prefs = TestServer.prefs();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts RWSplash (its DownloadThread without the 4 s wait, joined) and waits for the screen it opens next. */
	private String startSplash() throws InterruptedException {
		// The controller is built but not set up yet, so splashDelay is zeroed before onCreate
		// runs.
		ActivityController<RWSplash> controller = Robolectric.buildActivity(RWSplash.class);
		controller.get().splashDelay = 0;
		RWSplash splash = controller.setup().get();
		Intent next = null;
		// Up to 500 rounds of 20 ms (about 10 s), idling the main looper each time so posted work
		// runs; the loop stops as soon as a started intent appears.
		for (int i = 0; i < 500 && next == null; i++) {
			ShadowLooper.idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
			Thread.sleep(20);
		}
		// The test holds no reference to the download thread, so it scans every live thread and
		// joins the ones that are DownloadThreads.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof DownloadThread) {
				thread.join();
			}
		}
		assertTrue(splash.isFinishing());
		// If no screen was started within the loop, next is still null here and the call throws.
		return next.getComponent().getClassName();
	}

	@Test
	public void onlineStartRegistersImportsAndReachesTabHost() throws Exception {
		assertEquals(RWTabHostActivity.class.getName(), startSplash());
		// A fresh server sees exactly one device registration.
		assertEquals(1, server.deviceCount());
		assertTrue(prefs.getBoolean("deviceRegister", false));
		assertFalse(prefs.getString("uuid", "").isEmpty());
		// Content version 2 is what the server offers at the start, and it is recorded after the
		// import.
		assertEquals(2, prefs.getLong("version", 0));
		assertEquals("Science Starter", app.getSettingsManager().getTitle(501));
		assertEquals("3", app.getSettingsManager().getPurchaseType(502));
		assertEquals("Test One", app.getSyncManager().getTestTitles(501)[0]);
		// The book record's author field holds the cover URL, built from the server's base URL.
		assertEquals(server.url() + "/library/images/book501.png", app.getSettingsManager().getTestBook(501).getAuthor());
	}

	@Test
	public void changedContentVersionIsImportedAgain() throws Exception {
		startSplash();
		// Raising the content version and book 501's version makes the next splash import again;
		// the new title is the visible proof.
		server.setContentVersion(3);
		server.setBookField(501, "version", 2);
		server.setBookField(501, "title", "Science Starter 2");
		startSplash();
		assertEquals(3, prefs.getLong("version", 0));
		assertEquals("Science Starter 2", app.getSettingsManager().getTitle(501));
		// The third start sees version 3 again, so contentFetches stays at 2: one for the first
		// start and one for the changed version.
		startSplash(); // same version: not fetched again
		assertEquals(2, server.contentFetches());
	}

	@Test
	public void freeBookIsDownloadedAndItsRowSet() throws Exception {
		startSplash();
		// runDownloads returns the number of downloads it ran, here 1.
		assertEquals(1, TestServer.runDownloads()); // the free book only, the store book waits for a purchase
		File file = new File(AppUtils.getAppDirectory(), "book501.zip");
		// The saved file is AES-encrypted with the freeKey preference, and decrypting it yields a
		// zip whose first entry is the test archive.
		byte[] zip = AppUtils.decryptAes(Files.readAllBytes(file.toPath()), prefs.getString("freeKey", ""));
		assertEquals("book501/t1001.zip", new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry().getName());
		// The download row is read through TestReportSummary getters: the correct count holds the
		// book id 501 and the test name holds "1".
		TestReportSummary row = (TestReportSummary) app.getDownloadManager().getAllBooks().get(0);
		assertEquals(501, row.getCorrectCount());
		assertEquals("1", row.getTestName());
		assertEquals(file.getPath(), app.getDownloadManager().getBookPath(501));
	}

	@Test
	public void paidBookNeedsPaymentAndBuyersKey() throws Exception {
		startSplash();
		// With transactionId 0 there is no payment, so the download fails with the error toast and
		// book 502 is not recorded.
		Intent intent = new Intent(app, DownloadUpdatedBookService.class).putExtra("testBookId", 502)
				.putExtra("purchaseType", 3).putExtra("transactionId", 0).putExtra("title", "Maths Practice")
				.putExtra("bookName", "Maths Practice").putExtra("thumbnail", "").putExtra("testCategory", "Mathematics");
		app.startService(intent);
		TestServer.runDownloads();
		assertEquals(app.getString(R.string.Error_in_downloading_the_book), ShadowToast.getTextOfLatestToast());
		assertFalse(app.getDownloadManager().hasBook(502));

		// addUser returns the user's key, which is later used to decrypt the paid book.
		String key = server.addUser("buyer@example.com", "secret1");
		// A copy of the same intent with a recorded payment's transaction id; this time the book
		// is saved, encrypted with the buyer's key rather than freeKey.
		app.startService(new Intent(intent).putExtra("transactionId", server.addPayment("buyer@example.com", 502)));
		TestServer.runDownloads();
		byte[] data = Files.readAllBytes(new File(AppUtils.getAppDirectory(), "book502.zip").toPath());
		assertEquals("book502/t2001.zip", new ZipInputStream(new ByteArrayInputStream(AppUtils.decryptAes(data, key)))
				.getNextEntry().getName());
	}

	@Test
	public void stoppedServerStillReachesTabHost() throws Exception {
		// With the server stopped before the splash starts, the app still reaches the tab host,
		// but it is not registered and book 501 is not imported.
		server.stop();
		assertEquals(RWTabHostActivity.class.getName(), startSplash());
		assertFalse(prefs.getBoolean("deviceRegister", false));
		assertFalse(app.getSettingsManager().existsTestBook(501));
	}
}
