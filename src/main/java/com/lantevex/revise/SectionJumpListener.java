/*
 * Jumps to the first question of a chosen section, reaching the shared activity through the
 * activity field of the NextQuestionListener2 passed in. The clicked view's Integer tag picks a
 * section id from sectionIdsArray, the subject manager returns that section's first serial, and
 * questionIndex becomes that serial minus one. The handler then refreshes options, section id,
 * flag button, group content panel, title, restored answer, content path, counter and question
 * body, in that order. Nothing is recorded for the question being left.
 */
package com.lantevex.revise;

import android.view.View;

import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

final class SectionJumpListener implements View.OnClickListener {

	final NextQuestionListener2 parent;

	SectionJumpListener(NextQuestionListener2 nextQuestionListener2) {
		parent = nextQuestionListener2;
	}

	@Override
	public final void onClick(View v) {
		int i = (Integer) v.getTag();
		// getFirstSerial returns a 1-based position, which is turned into the 0-based
		// questionIndex.
		int index = parent.activity.app.getSubjectManager().getFirstSerial(parent.activity.testId,
				Integer.parseInt(parent.activity.sectionIdsArray[i]));
		// For example, a first serial of 1 puts questionIndex at 0, the very first question.
		parent.activity.questionIndex = (index) - 1;

		// populateOptions is called before currentSectionId changes, so it runs with the new index
		// but the old section id.
		parent.activity.populateOptions();

		// The section id comes from the question when a section array exists; otherwise the
		// activity's sectionId is used.
		if (parent.activity.sectionIdsArray != null) {
			parent.activity.currentSectionId = ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getQuestionId();
		} else {
			parent.activity.currentSectionId = parent.activity.sectionId;
		}
		// The flag state is always read from the account manager here, keyed by the question's
		// getTimeSpent value. 0 disables the button and shows red; any other value enables it and
		// shows green.
		parent.activity.flagState = parent.activity.app.getAccountManager().getFlag(parent.activity.testId,
				parent.activity.currentSectionId,
				ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getTimeSpent());
		if (parent.activity.flagState == 0) {
			parent.activity.flagButton.setEnabled(false);
			parent.activity.flagButton.setBackgroundResource(R.drawable.flag_red);
		} else {
			parent.activity.flagButton.setEnabled(true);
			parent.activity.flagButton.setBackgroundResource(R.drawable.flag_green);
		}

		parent.activity.groupTitle = ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getSubject();
		parent.activity.contentFile = ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getStatus();

		// The group panel is used only when subject and status are both non-blank and not the text
		// "null"; otherwise the detail layout and content scroll are hidden.
		if (!parent.activity.groupTitle.trim().equals("") && !parent.activity.contentFile.trim().equals("")
				&& !parent.activity.groupTitle.equalsIgnoreCase("null")
				&& !parent.activity.contentFile.equalsIgnoreCase("null")) {

			// With the hide button visible, the panel is refreshed in place for HTML files or
			// inline HTML ending in "</html>". Other content collapses it and brings back the show
			// button.
			if (parent.activity.hideContentButton.isShown()) {

				if (parent.activity.contentFile.endsWith(".html")
						|| parent.activity.contentFile.endsWith("htm")) {
					parent.activity.showHtmlFile();
				} else if (parent.activity.contentFile.endsWith("</html>")) {
					parent.activity.showHtmlText();
				} else {
					parent.activity.hideContentButton.setVisibility(View.GONE);
					parent.activity.contentScroll.setVisibility(View.GONE);
					parent.activity.showContentButton.setVisibility(View.VISIBLE);
				}
			} else if (!parent.activity.hideContentButton.isShown()) {
				// With the panel hidden, a PDF shows only the group title and the show button,
				// while HTML opens the panel at once.
				if (parent.activity.contentFile.endsWith(".pdf")) {
					parent.activity.questionDetailLayout.setVisibility(View.VISIBLE);
					parent.activity.groupDetailView.setText(parent.activity.groupTitle);
					parent.activity.showContentButton.setVisibility(View.VISIBLE);
				} else if (parent.activity.contentFile.endsWith(".html")
						|| parent.activity.contentFile.endsWith("htm")) {
					parent.activity.hideContentButton.setVisibility(View.VISIBLE);
					parent.activity.showHtmlFile();

				} else if (parent.activity.contentFile.endsWith("</html>")) {
					parent.activity.hideContentButton.setVisibility(View.VISIBLE);
					parent.activity.showHtmlText();
				}
			}
		} else {
			parent.activity.questionDetailLayout.setVisibility(View.GONE);
			parent.activity.contentScroll.setVisibility(View.GONE);
		}
		// The title gains the skill only for non-custom tests whose skill differs from the test
		// title, ignoring case; for example, Chemistry and Organic give "Chemistry Organic".
		if (parent.activity.testTitle.equalsIgnoreCase(
				ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getSkill())) {
			parent.activity.titleView.setText(parent.activity.testTitle);
		} else {
			if (AppConfig.customTest) {
				parent.activity.titleView.setText(parent.activity.testTitle);
			} else {
				parent.activity.titleView.setText(parent.activity.testTitle + " "
						+ ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getSkill());
			}
		}

		String selected;
		
		// The answer is read back from the push manager for custom tests and from the order
		// manager otherwise, matching where it was stored.
		if (AppConfig.customTest) {
			selected = parent.activity.app.getPushManager().getYourAnswer(parent.activity.testId,
					parent.activity.currentSectionId,
					ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
		} else {
			selected = parent.activity.app.getOrderManager().getYourAnswer(parent.activity.testId,
					parent.activity.currentSectionId,
					ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getTimeSpent(), AppConfig.attemptId);
		}
		
		// stored option letters map to 1-based option numbers
		if (selected.equalsIgnoreCase("a")) {
			selected = "1";
		} else if (selected.equalsIgnoreCase("b")) {
			selected = "2";
		} else if (selected.equalsIgnoreCase("c")) {
			selected = "3";
		} else if (selected.equalsIgnoreCase("d")) {
			selected = "4";
		}

		// Letters a to d become option numbers 1 to 4, so "d" checks optionButtons[3]; an empty
		// answer leaves all options unchecked.
		if (!selected.equalsIgnoreCase("")) {
			parent.activity.optionButtons[Integer.parseInt(selected) - 1].setChecked(true);
		}

		// Custom tests join internalPath, the question's getRemarks folder and the file name, and
		// record the result in pathList. Other tests join basePath and the file name.
		parent.activity.textContent = ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getYourAnswer();
		if (AppConfig.customTest) {
			String external_path = ReviseWisePDFActivity.questions.get(parent.activity.questionIndex).getRemarks();
			parent.activity.filePath = parent.activity.internalPath + "/" + external_path + "/"
					+ (parent.activity.textContent);
			parent.activity.pathList.add(parent.activity.filePath);
		} else {
			parent.activity.filePath = parent.activity.basePath + "/" + (parent.activity.textContent);
		}
		// The counter is 1-based, so questionIndex 0 of 25 shows "Q: 1/25".
		parent.activity.questionCountView.setText("  Q: " + (parent.activity.questionIndex + 1) + "/"
				+ ReviseWisePDFActivity.questions.size());
		// Old content views are removed. PDF paths get nothing here, HTML paths use the web view
		// and others the text view.
		parent.activity.pdfLayout.removeAllViews();
		if (!parent.activity.filePath.endsWith(".pdf")) {
			if (parent.activity.filePath.endsWith(".html") || parent.activity.filePath.endsWith(".htm")) {
				parent.activity.showPdfWebView();
			} else {
				parent.activity.showTextContent();
			}
		}

	}
}
