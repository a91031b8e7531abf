/*
 * Prepares a new test attempt when clicked, then hands off to StartTestTask. It clears the
 * "show_review" preference, stores a start timestamp, and loads the test's sections. It writes the
 * duration to AppConfig as a number and as text, and sets AppConfig.attemptId to one above the
 * highest stored attempt. After logging a "Start Test" event, it fills the synopsis fields that
 * StartTestTask reads: bookPath from the first section and, for several sections, the instructions
 * and tips arrays.
 */
package com.lantevex.revise;

import android.content.SharedPreferences;
import android.view.View;

import com.alberix.revise.model2.AttemptTiming;
import com.alberix.revise.util.AppConfig;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class StartTestClickListener implements View.OnClickListener {

	final ReviseWiseSynopsis synopsis;

	StartTestClickListener(final ReviseWiseSynopsis synopsis1) {
		synopsis = synopsis1;
	}

	@Override
	public final void onClick(final View v) {
		SharedPreferences.Editor editor = synopsis.getSharedPreferences(
				"revisewise", 0).edit();
		editor.remove("show_review");
		editor.commit();
		synopsis.tests = synopsis.app.getPriceManager().getSections(synopsis.testId,
				synopsis.testBookId);
		editor.putString("datetime", ReviseWiseSynopsis.getCurrentTimestamp());
		editor.commit();
		double totalTime = synopsis.app.getSyncManager().getTestDuration(
				String.valueOf(synopsis.testId), synopsis.testBookId);
		synopsis.subjectName = synopsis.app.getSyncManager().getCategory(
				String.valueOf(synopsis.testId), synopsis.testBookId);
		// The raw value is stored before the branch below reassigns totalTime to its fractional
		// part.
		AppConfig.totalSeconds = (int) totalTime;
		String timeDuration;
		if (totalTime >= 60) {
			double reminder;
			int minutes;
			int remSeconds;
			// Example: 150 minutes gives 2.5, so minutes is 2 (the hours) and the fraction 0.5
			// gives remSeconds 30 (the minutes): "2:30:00".
			reminder = (totalTime / 60);
			minutes = (int) reminder;
			totalTime = reminder - (Math.floor(reminder));
			remSeconds = (int) Math.round(totalTime * 60);
			// A one-digit second part gets a leading zero: 65 gives 1.0833, so minutes is 1 and
			// remSeconds is 5, written "1:05:00".
			if (String.valueOf(remSeconds).length() == 1) {
				timeDuration = String.valueOf(String.valueOf(minutes)) + ":0"
						+ String.valueOf(remSeconds) + ":00";
			} else {
				timeDuration = String.valueOf(String.valueOf(minutes)) + ":"
						+ String.valueOf(remSeconds) + ":00";
			}

		} else {
			int seconds;

			// Below 60 only the whole number is shown, so 45 becomes "45:00".
			seconds = (int) totalTime;

			timeDuration = String.valueOf(String.valueOf(seconds)) + ":00";
		}
		AppConfig.durationText = timeDuration;
		// With one section the highest attempt is looked up by that section's value and with
		// several by all their values; with none, attemptId keeps whatever AppConfig already held
		// before the increment.
		if (synopsis.tests.size() == 1) {
			AppConfig.attemptId = synopsis.app.getOrderManager().getMaxAttemptForBook(
					synopsis.testId,
					(synopsis.tests.get(0)).getElapsedSeconds(),
					synopsis.testBookId);
		} else if (synopsis.tests.size() > 1) {
			final String[] titles = new String[synopsis.tests.size()];
			for (int i = 0; i < synopsis.tests.size(); i++) {
				titles[i] = String.valueOf((synopsis.tests.get(i))
						.getElapsedSeconds());
			}
			AppConfig.attemptId = synopsis.app.getOrderManager().getMaxAttemptForSIds(
					synopsis.testId, titles, synopsis.testBookId);
		}
		AppConfig.attemptId = AppConfig.attemptId + 1;
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("Test Title", synopsis.title);
		// Logging an Event
		FlurryAgent.onEvent("Start Test", parameters);
		AttemptTiming curTiming = synopsis.tests.elementAt(0);

		synopsis.bookPath = curTiming.getLastActivity();
		if (synopsis.tests.size() > 1) {
			// With one section these arrays are not refilled here, and StartTestTask does not read
			// them in that case.
			synopsis.instructions = new String[synopsis.tests
					.size()];
			synopsis.tips = new String[synopsis.tests.size()];
			for (int i = 0; i < synopsis.tests.size(); i++) {
				synopsis.instructions[i] = String.valueOf((synopsis.tests.get(i))
						.getElapsedSeconds());
				synopsis.tips[i] = (synopsis.tests.get(i))
						.getLastActivity();
			}

		}
		
		
		new StartTestTask(synopsis).execute();
		
	}

}
