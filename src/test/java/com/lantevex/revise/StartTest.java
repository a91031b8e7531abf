/*
 * Covers the app's entry screens with the device offline. It checks the launch screen's offline
 * dialog leading to the tab host, and each of the host's five tabs. It also checks a push message
 * reopening the launch screen with its text, Home's figures from the local stores, the Back key's
 * exit prompt and the About page buttons. Each test builds activities directly with Robolectric.
 * It follows them through the intents they start, checking each intent's target component and
 * extras.
 */
package com.lantevex.revise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alberix.revise.model.ExamCounters;
import com.mgh.revise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: launch screen offline, the tab host and its tabs, push text, Home, About. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The Robolectric application, read anew before each test. Its connectivity service and its
	 * started-activity queue are used below.
	 */
	private Application app;

	@Before
	public void offline() {
		app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the launch screen shows the offline dialog that the first test
		// checks.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void offlineStartReachesTheTabHostAndEachTab() {
		RWSplash splash = Robolectric.buildActivity(RWSplash.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You are in offline mode.", shadowOf(dialog).getMessage().toString());
		// The neutral button closes the dialog. The looper is then idled so the tab host is
		// started and the launch screen finishes before they are checked.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(new ComponentName(app, RWTabHostActivity.class), next.getComponent());
		assertTrue(splash.isFinishing());

		RWTabHostActivity host = Robolectric.buildActivity(RWTabHostActivity.class, next).setup().get();
		TabHost tabs = (TabHost) host.findViewById(android.R.id.tabhost);
		// The order matches tab indexes 0 to 4, so screens[i] must be the content of tab i.
		Class<?>[] screens = { ReviseWiseHome.class, RWFlagBookRack.class, ReportActivity.class,
				UserProfileActivity.class, AboutScreenActivity.class };
		for (int i = 0; i < screens.length; i++) {
			tabs.setCurrentTab(i);
			Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			// Setting up each content activity checks that it starts without throwing. asSubclass
			// narrows the Class<?> so buildActivity accepts it.
			Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), content).setup();
		}
	}

	@Test
	public void aPushMessageOpensTheLaunchScreenDialogWithItsText() {
		// The receiver is called directly with only the alert extra. The next activity is read
		// from the application, not from an activity.
		new IntentReceiver().onReceive(app, new Intent().putExtra(IntentReceiver.EXTRA_ALERT, "New mock test out"));
		Intent launch = shadowOf(app).getNextStartedActivity();
		assertEquals(RWSplash.class.getName(), launch.getComponent().getClassName());

		Robolectric.buildActivity(RWSplash.class, launch).setup();
		// The dialog is read straight after setup, without idling, so the launch screen must show
		// it while it is being set up.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("New mock test out", ((TextView) dialog.findViewById(R.id.congratz)).getText().toString());
	}

	@Test
	public void homeShowsTheStoresFigures() {
		ReviseWiseApplication rw = (ReviseWiseApplication) app;
		ReviseWiseHome empty = Robolectric.buildActivity(ReviseWiseHome.class).setup().get();
		// With empty stores, Home shows zeros and a single space as the last test's title.
		assertEquals("0", text(empty, R.id.points));
		assertEquals("0", text(empty, R.id.badges));
		assertEquals(" ", text(empty, R.id.testTitle1));

		// The eight totals are written and then read back as ExamCounters. The expected points and
		// badges come from what the store returns, not from fixed numbers, and only have to be
		// above zero.
		rw.getProgressManager().insertTotals(4, 30, 3, 5, 2, 1, 6, 8);
		ExamCounters totals = rw.getProgressManager().getTotals();
		rw.getSyncManager().insertTest("NTSE-MAT", "1", "", "", "easy", 70, 0, 4, 2, "", "", "s.html", 10, "", "",
				4, "", "", "Algebra", "1", "1", "1", "", "", 7, "algebra.zip", "", 0, 0, 0);
		// The two percentages are 70 and 75, and the seek bar must read 75, the second.
		rw.getCacheManager().insertPercentage(70, 75);
		// A second Home is built after the inserts, because the first showed the empty values when
		// it was set up.
		ReviseWiseHome home = Robolectric.buildActivity(ReviseWiseHome.class).setup().get();
		assertEquals("" + totals.getPoints(), text(home, R.id.points));
		assertEquals("" + totals.getBadges(), text(home, R.id.badges));
		assertTrue(totals.getPoints() > 0 && totals.getBadges() > 0);
		assertEquals("Algebra", text(home, R.id.testTitle1));
		assertEquals(75, ((android.widget.SeekBar) home.findViewById(R.id.seekBar1)).getProgress());
	}

	@Test
	public void backOnHomeAsksToExit() {
		ReviseWiseHome home = Robolectric.buildActivity(ReviseWiseHome.class).setup().get();
		// onKeyDown must return true, consuming Back, and show a confirm dialog instead of
		// finishing.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		// The positive button confirms; after idling, Home is finishing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
	}

	@Test
	public void eachAboutButtonOpensItsPageUnderItsTitle() {
		AboutScreenActivity about = Robolectric.buildActivity(AboutScreenActivity.class).setup().get();
		// The three arrays line up by index: button i opens pages[i] under titles[i]. html4 is not
		// among the buttons.
		int[] buttons = { R.id.html1, R.id.html2, R.id.html3, R.id.html5, R.id.html6 };
		String[] pages = { "AboutMGH.html", "AboutNTSE.html", "ExamdatesNTSE.html", "SyllabusNTSE.html",
				"NSO_SYLLABUS.html" };
		String[] titles = { "About Example Publishing", "About NTSE", "Exam Dates of NTSE", "Syllabus of NTSE", "NSO Syllabus" };
		for (int i = 0; i < buttons.length; i++) {
			about.findViewById(buttons[i]).performClick();
			Intent page = shadowOf(about).getNextStartedActivity();
			assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
			WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
			WebView view = (WebView) web.findViewById(R.id.webView);
			// Pages are loaded from the app's assets, so the URL is the asset prefix plus the file
			// name.
			assertEquals("file:///android_asset/" + pages[i], shadowOf(view).getLastLoadedUrl());
			assertEquals(titles[i], web.getTitle().toString());
		}
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
