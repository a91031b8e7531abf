/*
 * Tick listener that ends the test when the chronometer's text matches the configured duration
 * text. On a match it shows a time-up toast, clears the saved elapsed time and stops the timer. It
 * then returns result code 1, finishes the activity and opens RWResultScreen with the test's ids,
 * path, title, time taken and attempt id.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.widget.Chronometer;
import android.widget.Toast;

import com.alberix.revise.util.AppConfig;

final class TimeUpListener implements Chronometer.OnChronometerTickListener {

	final ReviseWisePDFActivity activity;

	TimeUpListener(final ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChronometerTick(Chronometer p1) {
		// The comparison is on the displayed text, ignoring case, so durationText must be in the
		// chronometer's own format, for example 30:00.
		if (activity.elapsedTimer.getText().toString().equalsIgnoreCase(AppConfig.durationText.trim())) {
			Toast.makeText(activity, "SORRY, TIME UP!", Toast.LENGTH_SHORT)
					.show();

			activity.prefsEditor.remove("msElapsed");
			activity.prefsEditor.commit();

			activity.elapsedTimer.stop();
			Intent intent = new Intent();
			activity.setResult(1, intent);
			activity.finish();
			Intent intent2 = new Intent(activity, RWResultScreen.class);
			// secId is added only when the section array exists and is not empty.
			if (activity.sectionIdsArray != null && activity.sectionIdsArray.length != 0) {
				intent2.putExtra("secId", activity.sectionIdsArray);
			}
			intent2.putExtra("sectionPath", activity.basePath);
			intent2.putExtra("testId", activity.testId);
			intent2.putExtra("sectionId", activity.sectionId);
			intent2.putExtra("test_title", activity.testTitle);
			intent2.putExtra("timeTaken", activity.elapsedTimer.getText().toString());
			intent2.putExtra("attemptID", AppConfig.attemptId);
			activity.startActivity(intent2);
		}
	}

}
