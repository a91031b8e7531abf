/*
 * Moves a question-by-question test screen forward by one question when its button is clicked,
 * working entirely through the shared fields of the owning ReviseWisePDFActivity and its static
 * questions list. Before leaving a question, it saves that question's progress through the app's
 * managers: it either updates the existing record's time or inserts a fresh "defer" report. It
 * then either loads the next question's title, counter, content view, options and detail panel,
 * or, on the last question, opens ReviseWiseBeforeSummary for a result. Both paths end by
 * restoring any saved answer into the option buttons and setting the flag button from the stored
 * flag value.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

/**
 * Holds no state of its own beyond the activity and a folder path, so every click reads and
 * changes the activity's fields directly.
 */
final class NextQuestionClickListener implements View.OnClickListener {
	/**
	 * Folder under which question files of non-custom tests are resolved; it is used instead of
	 * activity.basePath when building filePath.
	 */
	private final String basePath;
	/**
	 * The screen whose index, views and manager access this listener drives; the listener never
	 * copies its state.
	 */
	final ReviseWisePDFActivity activity;

	NextQuestionClickListener(ReviseWisePDFActivity activity, String basePath) {
		this.activity = activity;
		this.basePath = basePath;
	}

	/**
	 * In every manager call, the value from a question's getTimeSpent() is passed next to testId,
	 * currentSectionId and AppConfig.attemptId to pick out that question's stored row.
	 */
	public final void onClick(View v) {
		// Advances only while a later question exists; with 10 questions, indexes 0 to 8 take this
		// branch, and index 9 takes the summary branch below.
		if (activity.questionIndex < ReviseWisePDFActivity.questions.size() - 1) {
			// A non-null sectionIdsArray means each question names its own section via
			// getQuestionId(); otherwise the single activity.sectionId applies to all of them.
			if (activity.sectionIdsArray != null)
				activity.currentSectionId = ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionId();
			else {
				activity.currentSectionId = activity.sectionId;
			}

			// Saving runs against the question being left, so it must stay before the index
			// increment below, or the progress would be written under the next question.
			if (activity.app.getOrderManager().hasRecord(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
				String yourAnswer = activity.app.getOrderManager().getYourAns(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				String questionRemarks = activity.app.getOrderManager().getQuestionStatus(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
		
				long questionTimeSpent = activity.app.getOrderManager().getTimeSpent(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				int attempts = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				// The stored time grows by startMillis; for example, a stored 4000 with
				// startMillis 2500 is written back as 6500, while the answer, attempts and status
				// are written back unchanged.
				activity.app.getOrderManager().updateRecord(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId, activity.startMillis + questionTimeSpent, yourAnswer, attempts, questionRemarks);
				
	
			} else {
				// A new row is inserted only when the push manager has no report yet, with an
				// empty answer, 0 and status "defer". The custom-test call passes the question
				// index as a string where the other call passes the hint file name, and it also
				// adds filePath.
				if (!activity.app.getPushManager().hasReport(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
					
					if (AppConfig.customTest) {
						activity.app.getPushManager().insertReport(activity.testId, activity.testBookId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), activity.startMillis, "", ReviseWisePDFActivity.questions.get(activity.questionIndex).getCorrectAnswer(), 0, ReviseWisePDFActivity.questions.get(activity.questionIndex).getSolutionFileName(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getCategory(), activity.questionIndex + "", ReviseWisePDFActivity.questions.get(activity.questionIndex).getAttempts(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionFileName(), "defer", AppConfig.attemptId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getKeywords(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getProficiency(), activity.filePath);
					} else {
						activity.app.getOrderManager().insertReport(activity.testId, activity.testBookId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), activity.startMillis, "", ReviseWisePDFActivity.questions.get(activity.questionIndex).getCorrectAnswer(), 0, ReviseWisePDFActivity.questions.get(activity.questionIndex).getSolutionFileName(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getCategory(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getHintFileName(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getAttempts(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionFileName(), "defer", AppConfig.attemptId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getKeywords(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getProficiency());
					}
				}
			}

			activity.userId = "";
			// From here on, every read of questions.get(questionIndex) refers to the newly shown
			// question.
			activity.questionIndex = (1 + activity.questionIndex);
			// The title gets the skill appended only for non-custom tests whose skill differs from
			// the title, ignoring case; for example, "Maths" with skill "Algebra" shows "Maths
			// Algebra".
			if (activity.testTitle.equalsIgnoreCase(ReviseWisePDFActivity.questions.get(activity.questionIndex).getSkill())) 
				activity.titleView.setText(activity.testTitle);
			else {
				if (AppConfig.customTest) {
					activity.titleView.setText(activity.testTitle);
				} else {
					activity.titleView.setText(activity.testTitle + " " + ReviseWisePDFActivity.questions.get(activity.questionIndex).getSkill());

				}

			}

			// The value from getYourAnswer() is used as the content file name for filePath, not as
			// an answer.
			activity.textContent = ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer();
			activity.explanation = ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic();
			if (AppConfig.customTest) {
				String remarks = ReviseWisePDFActivity.questions.get(activity.questionIndex).getRemarks();
				// For example, internalPath "/data/t", remarks "s1" and textContent "q2.pdf" give
				// "/data/t/s1/q2.pdf". Each such path is kept in pathList, which is later sent to
				// the summary as "pdflist".
				activity.filePath = activity.internalPath + "/" + remarks + "/" + activity.textContent;
				activity.pathList.add(activity.filePath);

			} else
				activity.filePath = basePath + "/" + activity.textContent;
			// The counter is 1-based; index 3 of 10 questions shows "  Q: 4/10".
			activity.questionCountView.setText("  Q: " + (1 + activity.questionIndex) + "/" + ReviseWisePDFActivity.questions.size());

			// questionMap is keyed by the 1-based question number, so a key present for the new
			// question announces that a section begins there.
			if (activity.questionMap != null && activity.questionMap.containsKey(activity.questionIndex + 1)) {
				Toast.makeText(activity, "Section " + activity.questionMap.get(activity.questionIndex + 1) + " starts.", Toast.LENGTH_LONG).show();
			}

			// Clears the previous question's content before the new one is rendered, so a PDF
			// question is left with an empty area.
			activity.pdfLayout.removeAllViews();
			// PDF content gets no view here
			if (activity.filePath.endsWith(".pdf"));

			else if ((activity.filePath.endsWith(".html") || (activity.filePath.endsWith(".htm")))) {
				// Files ending in ".html" or ".htm" are rendered in the web view.
				activity.showPdfWebView();
			} else {
				// Any other extension falls through to plain text display.
				activity.showTextContent();
			}
			// Options are rebuilt after the content view, and the saved answer is checked further
			// down, after this rebuild.
			activity.populateOptions();

			activity.groupTitle = ReviseWisePDFActivity.questions.get(activity.questionIndex).getSubject();
			activity.contentFile = ReviseWisePDFActivity.questions.get(activity.questionIndex).getStatus();

			// The detail panel is hidden when either the subject or the status is blank or is the
			// literal text "null", compared ignoring case.
			if ((activity.groupTitle.trim().length() == 0) || (activity.contentFile.trim().length() == 0) || (activity.groupTitle.equalsIgnoreCase("null")) || (activity.contentFile.equalsIgnoreCase("null"))) {
				activity.questionDetailLayout.setVisibility(View.GONE);
				activity.contentScroll.setVisibility(View.GONE);

			} else if (activity.hideContentButton.isShown()) {

				// With the content panel open, it is refreshed for the new file. The suffix test
				// "htm" has no dot, so it matches ".htm" and anything else ending in those
				// letters.
				if ((activity.contentFile.endsWith(".html")) || (activity.contentFile.endsWith("htm"))) {
					activity.showHtmlFile();
				} else if (activity.contentFile.endsWith(".pdf")) {
					// A PDF is not shown inline: the panel collapses and only the show button is
					// offered.
					activity.hideContentButton.setVisibility(View.GONE);
					activity.contentScroll.setVisibility(View.GONE);
					activity.showContentButton.setVisibility(View.VISIBLE);
				} else {
					activity.showHtmlText();
				}
			} else if (!activity.hideContentButton.isShown()) {
				// With the panel closed, a PDF only reveals the group title and the show button,
				// while HTML and text open the panel by showing the hide button first.
				if (activity.contentFile.endsWith(".pdf")) {
					activity.questionDetailLayout.setVisibility(View.VISIBLE);
					activity.groupDetailView.setText(activity.groupTitle);
					activity.showContentButton.setVisibility(View.VISIBLE);
				} else if ((activity.contentFile.endsWith(".html")) || (activity.contentFile.endsWith("htm"))) {
					activity.hideContentButton.setVisibility(View.VISIBLE);
					activity.showHtmlFile();
				} else {
					activity.hideContentButton.setVisibility(View.VISIBLE);
					activity.showHtmlText();
				}
			}
		} else if (activity.questionIndex == ReviseWisePDFActivity.questions.size() - 1) {
			// On the last question the index is not incremented, so the content fields are
			// reloaded from the same question.
			activity.textContent = ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer();
			activity.explanation = ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic();

			if (activity.sectionIdsArray != null)
				activity.currentSectionId = ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionId();
			else {
				activity.currentSectionId = activity.sectionId;
			}

			// Same save as in the branch above, except that a fresh report is inserted with 0
			// where that branch passes startMillis.
			if (activity.app.getOrderManager().hasRecord(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
				String yourAnswer = activity.app.getOrderManager().getYourAns(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				String questionRemarks = activity.app.getOrderManager().getQuestionStatus(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				long questionTimeSpent = activity.app.getOrderManager().getTimeSpent(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				int attempts = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
				activity.app.getOrderManager().updateRecord(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId, activity.startMillis + questionTimeSpent, yourAnswer, attempts, questionRemarks);
			} else {
				if (!activity.app.getPushManager().hasReport(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
					
					if (AppConfig.customTest) {
						activity.app.getPushManager().insertReport(activity.testId, activity.testBookId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), 0, "", ReviseWisePDFActivity.questions.get(activity.questionIndex).getCorrectAnswer(), 0, ReviseWisePDFActivity.questions.get(activity.questionIndex).getSolutionFileName(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getCategory(), activity.questionIndex + "", ReviseWisePDFActivity.questions.get(activity.questionIndex).getAttempts(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionFileName(), "defer", AppConfig.attemptId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getKeywords(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getProficiency(), activity.filePath);
					} else {
						activity.app.getOrderManager().insertReport(activity.testId, activity.testBookId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), 0, "", ReviseWisePDFActivity.questions.get(activity.questionIndex).getCorrectAnswer(), 0, ReviseWisePDFActivity.questions.get(activity.questionIndex).getSolutionFileName(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getCategory(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getHintFileName(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getAttempts(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionFileName(), "defer", AppConfig.attemptId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getKeywords(), ReviseWisePDFActivity.questions.get(activity.questionIndex).getProficiency());
					}
				}
			}

			activity.userId = "";


			activity.groupTitle = ReviseWisePDFActivity.questions.get(activity.questionIndex).getSubject();
			activity.contentFile = ReviseWisePDFActivity.questions.get(activity.questionIndex).getStatus();


			if ((activity.groupTitle.trim().length() == 0) || (activity.contentFile.trim().length() == 0) || (activity.groupTitle.equalsIgnoreCase("null")) || (activity.contentFile.equalsIgnoreCase("null"))) {
				activity.questionDetailLayout.setVisibility(View.GONE);
				activity.contentScroll.setVisibility(View.GONE);

			} else if (activity.hideContentButton.isShown()) {

				if ((activity.contentFile.endsWith(".html")) || (activity.contentFile.endsWith("htm"))) {
					activity.showHtmlFile();
				} else if (activity.contentFile.endsWith(".pdf")) {
					activity.hideContentButton.setVisibility(View.GONE);
					activity.contentScroll.setVisibility(View.GONE);
					activity.showContentButton.setVisibility(View.VISIBLE);
				} else {
					activity.showHtmlText();
				}
			} else if (!activity.hideContentButton.isShown()) {
				if (activity.contentFile.endsWith(".pdf")) {
					activity.questionDetailLayout.setVisibility(View.VISIBLE);
					activity.groupDetailView.setText(activity.groupTitle);
					activity.showContentButton.setVisibility(View.VISIBLE);
				} else if ((activity.contentFile.endsWith(".html")) || (activity.contentFile.endsWith("htm"))) {
					activity.hideContentButton.setVisibility(View.VISIBLE);
					activity.showHtmlFile();
				} else {
					activity.hideContentButton.setVisibility(View.VISIBLE);
					activity.showHtmlText();
				}
			}
			// After saving, the summary screen is opened for a result with request code 1,
			// carrying the test identity, paths and timer base.
			Intent intent = new Intent(activity, ReviseWiseBeforeSummary.class);

			// "secId" is sent only when the array has at least one entry.
			if ((activity.sectionIdsArray != null) && (activity.sectionIdsArray.length != 0)) {
				intent.putExtra("secId", activity.sectionIdsArray);
			}
			intent.putExtra("testBookId", activity.testBookId);
			intent.putExtra("test_title", activity.testTitle);
			intent.putExtra("clickable", true);
			// This sends the activity's basePath, not this listener's basePath field.
			intent.putExtra("sectionPath", activity.basePath);
			intent.putExtra("testId", activity.testId);
			intent.putExtra("sectionId", activity.sectionId);
			// Sends the base value of elapsedTimer under "msElapsed".
			intent.putExtra("msElapsed", activity.elapsedTimer.getBase());
			intent.putExtra("sectionPathArray", activity.sectionPaths);
			intent.putExtra("testIdArray", activity.testIds);
			intent.putExtra("internalmemorypath", activity.internalPath);
			// Holds the paths collected by custom tests on earlier clicks.
			intent.putStringArrayListExtra("pdflist", activity.pathList);
			activity.startActivityForResult(intent, 1);

		}


		// Runs on both paths, so it refers to the newly shown question, or to the last question
		// once the summary has been started.
		activity.questionNumber = ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent();
		String retrievedAns = "";
		// Custom tests read the saved answer from the push manager; all other tests read it from
		// the order manager.
		if (AppConfig.customTest) {
			retrievedAns = activity.app.getPushManager().getYourAnswer(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);

		} else {
			retrievedAns = activity.app.getOrderManager().getYourAnswer(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);

		}

		// Stored option letters map to 1-based option positions
		if (retrievedAns.equalsIgnoreCase("a"))
			retrievedAns = "1";
		else if (retrievedAns.equalsIgnoreCase("b"))
			retrievedAns = "2";
		else if (retrievedAns.equalsIgnoreCase("c"))
			retrievedAns = "3";
		else if (retrievedAns.equalsIgnoreCase("d"))
			retrievedAns = "4";

		// An empty answer checks no option. Otherwise the 1-based number becomes an array index,
		// so "3" (or "c") checks optionButtons[2].
		if (!retrievedAns.equalsIgnoreCase("")) {
			activity.optionButtons[(Integer.parseInt(retrievedAns) - 1)].setChecked(true);

		}

		
		
		if (AppConfig.customTest) {
			// questionNumber holds the current question's getTimeSpent() value and is used here as
			// the flag lookup key.
			activity.flagState = activity.app.getTestManager().getFlag(activity.testId, activity.currentSectionId, activity.questionNumber);

		} else {
			activity.flagState = activity.app.getAccountManager().getFlag(activity.testId, activity.currentSectionId, activity.questionNumber);

		}
		
		// A flag value of 0 disables the button and shows the red drawable; any other value
		// enables it and shows the green one.
		if (activity.flagState == 0) {
			activity.flagButton.setEnabled(false);
			activity.flagButton.setBackgroundResource(R.drawable.flag_red);
		}

		else {
			activity.flagButton.setEnabled(true);
			activity.flagButton.setBackgroundResource(R.drawable.flag_green);
		}

		
		
	}
}
