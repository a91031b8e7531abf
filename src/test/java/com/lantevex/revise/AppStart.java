/*
 * Walks the app from its launcher activity through at most three follow-on screens under
 * Robolectric, then prints the visible text of the last screen reached and of any dialog still
 * showing. Each screen is built with setup. The main looper is then idled in timed steps until the
 * screen starts another activity or finishes. For a TabActivity, the intent behind its first tab
 * is followed as the next screen.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.TabActivity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the manifest's launcher as the
 * host does and prints the screen it reaches with its visible text.
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Setting the package limits the launcher query to this app. get(0) throws
		// IndexOutOfBoundsException if the query finds no launcher.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, main).setup().get();
		ShadowLooper.idleMainLooper();
		Intent next = null;
		// Capping the walk at three hops keeps it finite even if screens keep starting one
		// another.
		for (int screens = 0; screens < 3; screens++) {
			// wait for the screen's background work (the launch screen's sync) to start the next one
			for (int i = 0; i < 300 && next == null && !activity.isFinishing(); i++) {
				// The sleep gives background threads time between idles. 300 polls of 100 ms allow
				// each screen about 30 seconds.
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
				next = shadowOf(activity).getNextStartedActivity();
			}
			// One more check catches a start recorded when the wait ended because the activity was
			// finishing rather than because an intent was found.
			if (next == null) {
				next = shadowOf(activity).getNextStartedActivity();
			}
			if (next == null) {
				break;
			}
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			ShadowLooper.idleMainLooper();
			next = null;
			// A TabActivity shows its screens inside tabs instead of starting them. So its text is
			// printed here, and tab 0's content intent is used as the next screen.
			if (activity instanceof TabActivity) {
				TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
				tabs.setCurrentTab(0);
				print(activity.getWindow().getDecorView());
				next = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
			}
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
		// getLatestDialog can return a dialog that has already been dismissed, which is why
		// isShowing is checked.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
	}

	/**
	 * Walks the views depth-first. A hidden view skips its whole subtree, and text views with
	 * empty text print nothing.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
