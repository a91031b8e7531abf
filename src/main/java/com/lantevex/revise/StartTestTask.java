/*
 * Loads the questions for the attempt StartTestClickListener just prepared, adds a report row for
 * each, and then opens the test screen; dialog 0 is shown in onPreExecute and dismissed in
 * onPostExecute around this work. With several sections, the questions come from the values in
 * synopsis.instructions and the test opens in ReviseWiseSection with the section arrays. With one
 * section, they come from that section alone and the test opens in ReviseWisePDFActivity. Both
 * paths pass the same test, book and category extras and request code 1.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.util.AppConfig;

final class StartTestTask extends AsyncTask<Void, Void, Void> {

	final ReviseWiseSynopsis synopsis;

	StartTestTask(final ReviseWiseSynopsis synopsis1) {
		synopsis = synopsis1;
	}

	@Override
	protected final Void doInBackground(final Void... param) {
		if (synopsis.tests.size() > 1) {
			synopsis.entries = synopsis.app.getSubjectManager().getQuestions(
					synopsis.testId,
					synopsis.instructions, synopsis.testBookId, null);
		} else {
			synopsis.entries = synopsis.app.getSubjectManager().getQuestionsByDifficulty(
					synopsis.testId,
					(synopsis.tests.get(0)).getElapsedSeconds(),
					synopsis.testBookId, null, 0, "");
		}
		

		// Each question of this attempt gets its "defer" row unless it already has one.
		for (int i = 0; i < synopsis.entries.size(); i++) {
			
			// The lookup is keyed by test, question, time value and the attempt id that
			// StartTestClickListener has already incremented.
			boolean result = synopsis.app.getOrderManager().hasRecord(
					synopsis.testId, (synopsis.entries.get(i)).getQuestionId(),
					(synopsis.entries.get(i)).getTimeSpent(), AppConfig.attemptId);
			if (!result) {

				synopsis.app.getOrderManager().insertReport(synopsis.testId,
						synopsis.testBookId,
						(synopsis.entries.get(i)).getQuestionId(),
						(synopsis.entries.get(i)).getTimeSpent(),
						0L,
						"",
						(synopsis.entries.get(i)).getCorrectAnswer(),
						0,
						(synopsis.entries.get(i)).getSolutionFileName(),
						(synopsis.entries.get(i)).getCategory(),
						(synopsis.entries.get(i)).getHintFileName(),
						(synopsis.entries.get(i)).getAttempts(),

						(synopsis.entries.get(i)).getYourAnswer(),
						(synopsis.entries.get(i)).getTopic(),
						(synopsis.entries.get(i)).getQuestionFileName(),
						"defer", AppConfig.attemptId,
						(synopsis.entries.get(i)).getKeywords(),
						(synopsis.entries.get(i)).getProficiency());
			}
		}
		return null;	}

	@Override
	protected final void onPostExecute(final Void result) {
		super.onPostExecute(result);

		synopsis.dismissDialog(0);
		// This branch needs synopsis.instructions and tips, which StartTestClickListener fills
		// only when there is more than one section.
		if (synopsis.tests.size() > 1) {
			Intent intent = new Intent(synopsis,
					ReviseWiseSection.class);
			intent.putExtra("sectionIdsArray",
					synopsis.instructions);
			intent.putExtra("sectionNamesArray", synopsis.tips);
			intent.putExtra("sectionPath", synopsis.filePath);
			intent.putExtra("sectionId", (synopsis.tests.get(0))
					.getElapsedSeconds());
			intent.putExtra("testId", synopsis.testId);
			intent.putExtra("t_category", synopsis.subjectName);
			intent.putExtra("test_title", synopsis.title);
			intent.putExtra("section_name", synopsis.bookPath);
			intent.putExtra("testBookId", synopsis.testBookId);
			intent.putExtra("testBookCategory", synopsis.bookCategory);
			synopsis
					.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(synopsis,
					ReviseWisePDFActivity.class);
			intent.putExtra("sectionPath", synopsis.filePath);
			intent.putExtra("sectionId", (synopsis.tests.get(0))
					.getElapsedSeconds());
			intent.putExtra("testId", synopsis.testId);
			intent.putExtra("t_category", synopsis.subjectName);
			intent.putExtra("test_title", synopsis.title);
			intent.putExtra("section_name", synopsis.bookPath);
			intent.putExtra("testBookId", synopsis.testBookId);
			intent.putExtra("testBookCategory", synopsis.bookCategory);
			synopsis
					.startActivityForResult(intent, 1);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		synopsis.showDialog(0);
	}

}
