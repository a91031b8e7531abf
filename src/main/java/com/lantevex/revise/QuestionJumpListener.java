/*
 * Handler for buttons that jump straight to the first question of a section. The clicked view's
 * tag indexes sectionIdsArray, the subject manager gives that section's first serial, and the
 * activity's questionIndex is set from it. The screen is then rebuilt in this order: options,
 * flag, group content panel, saved answer, content path, counter and question body. Unlike
 * stepping back, nothing is saved for the question being left, and the flag is always read from
 * the account manager.
 */
package com.lantevex.revise;

import android.view.View;

import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

final class QuestionJumpListener implements View.OnClickListener {
	final ReviseWisePDFActivity activity;

	QuestionJumpListener(ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must hold an Integer, which is used as the index into sectionIdsArray.
		int i = (Integer) v.getTag();
		// getFirstSerial gives a 1-based index, hence the minus one below.
		int index = activity.app.getSubjectManager().getFirstSerial(activity.testId, Integer.parseInt(activity.sectionIdsArray[i]));
		// For example, a first serial of 11 gives questionIndex 10.
		activity.questionIndex = (index) - 1;
		// populateOptions runs before currentSectionId is updated below, so at that moment the
		// activity holds the new index with the previous section id.
		activity.populateOptions();
		if (activity.sectionIdsArray != null) {
			activity.currentSectionId = ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionId();
		} else {
			activity.currentSectionId = activity.sectionId;
		}
		// The flag lookup is keyed by the new question's getTimeSpent value; 0 means red and
		// disabled, anything else green and enabled.
		activity.flagState = activity.app.getAccountManager().getFlag(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent());
		if (activity.flagState == 0) {
			activity.flagButton.setEnabled(false);
			activity.flagButton.setBackgroundResource(R.drawable.flag_red);
		} else {
			activity.flagButton.setEnabled(true);
			activity.flagButton.setBackgroundResource(R.drawable.flag_green);
		}

		activity.groupTitle = ReviseWisePDFActivity.questions.get(activity.questionIndex).getSubject();
		activity.contentFile = ReviseWisePDFActivity.questions.get(activity.questionIndex).getStatus();

		// Group content appears only when subject and status are both non-blank and not the text
		// "null". The branches below depend on whether the hide button is currently visible.
		if (!activity.groupTitle.trim().equals("") && !activity.contentFile.trim().equals("")
				&& !activity.groupTitle.equalsIgnoreCase("null") && !activity.contentFile.equalsIgnoreCase("null")) {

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

		// The saved answer comes from the push manager for custom tests and from the order manager
		// otherwise; the letters a to d then select options 1 to 4. For example, "b" checks
		// optionButtons[1], and an empty answer checks nothing.
		if (AppConfig.customTest) {
			String select = activity.app.getPushManager().getYourAnswer(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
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
			if (!select.equalsIgnoreCase("")) {
				activity.optionButtons[Integer.parseInt(select) - 1].setChecked(true);
			}
		} else {
			String select = activity.app.getOrderManager().getYourAnswer(activity.testId, activity.currentSectionId, ReviseWisePDFActivity.questions.get(activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
			if (select.equalsIgnoreCase("a")) {
				select = "1";
			} else if (select.equalsIgnoreCase("b")) {
				select = "2";
			} else if (select.equalsIgnoreCase("c")) {
				select = "3";
			} else if (select.equalsIgnoreCase("d")) {
				select = "4";
			}
			if (!select.equalsIgnoreCase("")) {
				activity.optionButtons[Integer.parseInt(select) - 1].setChecked(true);
			}
		}

		// The content path is built after the answer is restored. Custom tests use internalPath
		// plus getRemarks and also append the path to pathList; other tests use the activity's
		// basePath.
		activity.textContent = ReviseWisePDFActivity.questions.get(activity.questionIndex).getYourAnswer();
		if (AppConfig.customTest) {
			String external_path = ReviseWisePDFActivity.questions.get(activity.questionIndex).getRemarks();
			activity.filePath = activity.internalPath + "/" + external_path + "/" + (activity.textContent);
			activity.pathList.add(activity.filePath);
		} else {
			activity.filePath = activity.basePath + "/" + (activity.textContent);
		}
		// The counter is 1-based. Afterwards, PDF paths add no view here, HTML goes to the web
		// view and other files to the text view.
		activity.questionCountView.setText("  Q: " + (activity.questionIndex + 1) + "/" + ReviseWisePDFActivity.questions.size());
		activity.pdfLayout.removeAllViews();
		if (!activity.filePath.endsWith(".pdf")) {
			if (activity.filePath.endsWith(".html") || activity.filePath.endsWith(".htm")) {
				activity.showPdfWebView();
			} else {
				activity.showTextContent();
			}
		}
	}

}
