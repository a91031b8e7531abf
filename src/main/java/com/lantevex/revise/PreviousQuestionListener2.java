/*
 * Back-button handler that saves the state of the current question and then moves the shared
 * activity back one question. Before moving, it either rewrites an existing answer record through
 * the order manager with a zero value, or inserts a "defer" report if no record and no report
 * exist yet. That report goes through the push manager or the order manager, depending on
 * AppConfig.customTest. It then rebuilds the screen for the new index: title, content path,
 * counter, section toast, question body, group content panel, stored option choice and flag
 * button. All state lives on the activity and its static questions list, and the fields are set
 * before populateOptions and the show methods are called.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

final class PreviousQuestionListener2 implements View.OnClickListener {

	private final String basePath;
	final ReviseWisePDFActivity activity;

	PreviousQuestionListener2(final ReviseWisePDFActivity activity, String basePath_) {
		this.activity = activity;
		basePath = basePath_;
	}

	@Override
	public final void onClick(View v) {

		// Runs only when there is a question before this one: index 0 has none, and an index past
		// the end of the list is skipped. For example, with 10 questions, indices 1 to 9 can step
		// back.
		if (activity.questionIndex > 0 && activity.questionIndex <= ReviseWisePDFActivity.questions.size() - 1) {

			// With a section id array, the question's own getQuestionId supplies the section;
			// otherwise the activity's single sectionId is used.
			if (activity.sectionIdsArray != null) {
				activity.currentSectionId = ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionId();
			} else {
				activity.currentSectionId = activity.sectionId;
			}

			// The record is keyed by test, section, the question's getTimeSpent value and the
			// attempt id; every store call below uses these same four keys.
			boolean answerFlag = activity.app.getOrderManager().hasRecord(activity.testId, activity.currentSectionId,
					ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
			if (answerFlag) {

				// The stored answer, attempt count and status are read back so that updateRecord
				// rewrites the row with those same values and 0L in the fifth argument.
				String contentFileName = activity.app.getOrderManager().getYourAns(activity.testId,
						activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(),
						AppConfig.attemptId);

				int time = activity.app.getOrderManager().getNoOfAttempts(activity.testId, activity.currentSectionId,
						ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);

				String title = activity.app.getOrderManager().getQuestionStatus(activity.testId, activity.currentSectionId,
						ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);

				activity.app.getOrderManager().updateRecord(activity.testId, activity.currentSectionId,
						ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId,
						0L, contentFileName, time, title);
			} else {
				// not answered
				if (!activity.app.getPushManager().hasReport(activity.testId, activity.currentSectionId,
						ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId)) {
					// Custom tests write through the push manager, passing questionIndex as text
					// plus filePath. Other tests use the order manager and pass getHintFileName in
					// that slot instead.
					if (AppConfig.customTest) {
						activity.app.getPushManager().insertReport(activity.testId, activity.testBookId,
								activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), 0L,
								activity.userId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getCorrectAnswer(), 0,
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getSolutionFileName(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getCategory(),
								"" + activity.questionIndex, // questionNo
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getAttempts(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic(), // explanation
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionFileName(), "defer",
								AppConfig.attemptId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getKeywords(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getProficiency(),
								activity.filePath);
					} else {
						activity.app.getOrderManager().insertReport(activity.testId, activity.testBookId,
								activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), 0L,
								activity.userId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getCorrectAnswer(), 0,
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getSolutionFileName(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getCategory(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getHintFileName(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getAttempts(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionFileName(), "defer",
								AppConfig.attemptId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getKeywords(),
								ReviseWisePDFActivity.questions.get(activity.questionIndex).getProficiency());
					}
				}
			}
			// questionIndex is decremented before any of the reads below, so everything after this
			// line refers to the previous question.
			activity.userId = "";
			activity.questionIndex--;
			// The skill is appended to the title only for non-custom tests whose skill differs
			// from the test title, ignoring case; for example, title Physics and skill Optics show
			// "Physics Optics".
			if (activity.testTitle.equalsIgnoreCase(ReviseWisePDFActivity.questions.get(activity.questionIndex).getSkill())) {
				activity.titleView.setText(activity.testTitle);
			} else {
				if (AppConfig.customTest) {
					activity.titleView.setText(activity.testTitle);
				} else {
					activity.titleView.setText(activity.testTitle + " "
							+ ReviseWisePDFActivity.questions.get(activity.questionIndex).getSkill());
				}

			}
			// getYourAnswer supplies the content file name and getTopic the explanation for the
			// question now shown.
			activity.textContent = ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer();
			activity.explanation = ReviseWisePDFActivity.questions.get(activity.questionIndex).getTopic();
			// Custom tests build the path from internalPath, the question's getRemarks folder and
			// the file name, and record it in pathList. For example, /data/x, sec1 and q1.pdf give
			// /data/x/sec1/q1.pdf. Other tests join the basePath given to this listener.
			if (AppConfig.customTest) {
				String external_path = ReviseWisePDFActivity.questions.get(activity.questionIndex).getRemarks();
				activity.filePath = activity.internalPath + "/" + external_path + "/" + (activity.textContent);
				activity.pathList.add(activity.filePath);
			} else {
				activity.filePath = basePath + "/" + (activity.textContent);
			}
			// The counter shows a 1-based position, so index 3 of 20 reads "Q: 4/20".
			activity.questionCountView.setText("  Q: " + (activity.questionIndex + 1) + "/"
					+ ReviseWisePDFActivity.questions.size());

			// questionMap keys are 1-based question numbers; a hit means this question opens a new
			// section, and the mapped value names that section.
			if (activity.questionMap != null && activity.questionMap.containsKey(activity.questionIndex + 1)) {
				Toast.makeText(
						activity,
						"Section " + activity.questionMap.get(activity.questionIndex + 1) + " starts.",
						Toast.LENGTH_LONG).show();
			}
			// Old content views are cleared first. PDF paths get no view added here, HTML paths go
			// to the web view and anything else to the text view.
			activity.pdfLayout.removeAllViews();
			if (!activity.filePath.endsWith(".pdf")) {
				if (activity.filePath.endsWith(".html") || activity.filePath.endsWith(".htm")) {
					activity.showPdfWebView();
				} else {
					activity.showTextContent();
				}
			}
			activity.populateOptions();
			activity.groupTitle = ReviseWisePDFActivity.questions.get(activity.questionIndex).getSubject();
			activity.contentFile = ReviseWisePDFActivity.questions.get(activity.questionIndex).getStatus();
			// The group panel is used only when both subject and status are non-blank and not the
			// literal text "null"; otherwise it is hidden.
			if (!activity.groupTitle.trim().equals("") && !activity.contentFile.trim().equals("")
					&& !activity.groupTitle.equalsIgnoreCase("null")
					&& !activity.contentFile.equalsIgnoreCase("null")) {

				// If the hide button is showing, the panel stays open and is refreshed for HTML
				// files or inline HTML text. Other content collapses the panel and offers the show
				// button.
				if (activity.hideContentButton.isShown()) {

					if (activity.contentFile.endsWith(".html") || activity.contentFile.endsWith("htm")) {
						activity.showHtmlFile();
					} else if (activity.contentFile.endsWith("</html>")) {
						activity.showHtmlText();
					} else {
						activity.hideContentButton.setVisibility(View.GONE);
						activity.contentScroll.setVisibility(View.GONE);
						activity.showContentButton.setVisibility(View.VISIBLE);
					}
				} else if (!activity.hideContentButton.isShown()) {
					// With the panel closed, a PDF only shows the group title and the show button,
					// while HTML content opens the panel right away.
					if (activity.contentFile.endsWith(".pdf")) {
						activity.questionDetailLayout.setVisibility(View.VISIBLE);
						activity.groupDetailView.setText(activity.groupTitle);
						activity.showContentButton.setVisibility(View.VISIBLE);
					} else if (activity.contentFile.endsWith(".html") || activity.contentFile.endsWith("htm")) {
						activity.hideContentButton.setVisibility(View.VISIBLE);

						activity.showHtmlFile();

					} else if (activity.contentFile.endsWith("</html>")) {
						activity.hideContentButton.setVisibility(View.VISIBLE);
						activity.showHtmlText();
					}
				}
			} else {
				activity.questionDetailLayout.setVisibility(View.GONE);
				activity.contentScroll.setVisibility(View.GONE);
			}
		}
		// questionNumber is taken from whatever questionIndex holds at this point, and it is later
		// used as the flag lookup key.
		activity.questionNumber = ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent();

		String select;
		
		// The saved answer is read from the same store that received it: the push manager for
		// custom tests, the order manager otherwise.
		if (AppConfig.customTest) {
			select = activity.app.getPushManager().getYourAnswer(activity.testId, activity.currentSectionId,
					ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
		} else {
			select = activity.app.getOrderManager().getYourAnswer(activity.testId, activity.currentSectionId,
					ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
		}
		// stored option letters map to 1-based option numbers
		if (select.equalsIgnoreCase("a")) {
			select = "1";
		} else if (select.equalsIgnoreCase("b")) {
			select = "2";
		} else if (select.equalsIgnoreCase("c")) {
			select = "3";
		} else if (select.equalsIgnoreCase("d")) {
			select = "4";
		}
		// An empty answer leaves every option unchecked. Otherwise the 1-based option number picks
		// the button, so "c" becomes 3 and checks optionButtons[2].
		if (!select.equalsIgnoreCase("")) {
			activity.optionButtons[Integer.parseInt(select) - 1].setChecked(true);
		}
		// A flag state of 0 disables the flag button and shows it red; any other value enables it
		// and shows it green.
		if (AppConfig.customTest) {
			activity.flagState = activity.app.getTestManager().getFlag(activity.testId, activity.currentSectionId,
					activity.questionNumber);
		} else {
			activity.flagState = activity.app.getAccountManager().getFlag(activity.testId, activity.currentSectionId,
					activity.questionNumber);
		}
		if (activity.flagState == 0) {
			activity.flagButton.setEnabled(false);
			activity.flagButton.setBackgroundResource(R.drawable.flag_red);
		} else {
			activity.flagButton.setEnabled(true);
			activity.flagButton.setBackgroundResource(R.drawable.flag_green);
		}

	}
}
