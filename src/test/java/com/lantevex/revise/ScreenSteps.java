package com.lantevex.revise;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Test support for the account, shelf and profile screens: start, type, wait for a task's end. */
final class ScreenSteps {

	private ScreenSteps() {
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Types each text into the field of the id before it. */
	static void type(Activity screen, Object... idsAndTexts) {
		// Arguments alternate id, text. An odd count throws ArrayIndexOutOfBoundsException at the
		// last id.
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
		}
	}

	/** Runs the main looper (the app's tasks work on their own threads) until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 500 rounds of 20 ms, about 10 seconds, before the final assert fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The dialog a task shows when it ends (its progress dialog is shown first). */
	static Dialog waitForDialog() throws InterruptedException {
		// A ProgressDialog counts as the latest dialog while a task runs, so wait for a dialog of
		// any other kind.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return ShadowDialog.getLatestDialog();
	}
}
