/*
 * Jumps to the first question of the section chosen by a tapped view and redraws the question
 * screen. The view's tag indexes sectionIdsArray. The subject manager's first serial for that
 * section, minus one, becomes questionIndex, and all later steps read the question at that index
 * from the shared static list. It then sets the flag button, the group content panel, the title,
 * the stored answer, the file path, the question counter and the content view, in that order.
 */
package com.lantevex.revise;

import android.view.View;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

final class QuestionChoiceClickListener implements View.OnClickListener {
	final ReviseWisePDFActivity activity;

	QuestionChoiceClickListener(ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// The tag must be an Integer index into sectionIdsArray, whose entries must parse as ints.
		int tagNumber = (Integer) v.getTag();
		int previousResultCount = activity.app.getSubjectManager().getFirstSerial(activity.testId,
				Integer.parseInt(activity.sectionIdsArray[tagNumber]));

		// The serial minus one is the list index; e.g. a first serial of 11 gives questionIndex
		// 10.
		activity.questionIndex = previousResultCount - 1;
		// Called only after questionIndex points at the new question.
		activity.populateOptions();
		if (activity.sectionIdsArray != null) {
			activity.currentSectionId = (ReviseWisePDFActivity.questions
					.get(activity.questionIndex)).getQuestionId();
		} else {
			activity.currentSectionId = activity.sectionId;
		}
		// The third key passed here is the question's getTimeSpent value.
		activity.flagState = activity.app.getAccountManager().getFlag(activity.testId,
				activity.currentSectionId,
				(ReviseWisePDFActivity.questions
						.get(activity.questionIndex)).getTimeSpent());
		// A zero state shows the red flag with the button disabled; any other value shows green
		// and enabled.
		if (activity.flagState == 0) {
			activity.flagButton.setEnabled(false);
			activity.flagButton.setBackgroundResource(R.drawable.flag_red);
		} else {
			activity.flagButton.setEnabled(true);
			activity.flagButton.setBackgroundResource(R.drawable.flag_green);
		}
		activity.groupTitle = (ReviseWisePDFActivity.questions
				.get(activity.questionIndex)).getSubject();
		activity.contentFile = (ReviseWisePDFActivity.questions
				.get(activity.questionIndex)).getStatus();
		// A blank group title or content, or either one equal to the literal "null", hides both
		// the detail layout and the scroll area.
		if (activity.groupTitle.trim().length() == 0
				|| activity.contentFile.trim().length() == 0
				|| activity.groupTitle.equalsIgnoreCase("null")
				|| activity.contentFile.equalsIgnoreCase("null")) {

			activity.questionDetailLayout.setVisibility(View.GONE);
			activity.contentScroll.setVisibility(View.GONE);

		} else {

			// While the hide button is shown, the content is redrawn in the expanded state.
			// Content that is neither an htm file nor ends with "</html>" collapses the panel back
			// to the show button.
			if (activity.hideContentButton.isShown()) {

				if (activity.contentFile.endsWith(".html")
						|| activity.contentFile.endsWith("htm")) {
					activity.showHtmlFile();

				} else if (activity.contentFile.endsWith("</html>")) {

					activity.showHtmlText();

				} else {

					activity.hideContentButton.setVisibility(View.GONE);
					activity.contentScroll.setVisibility(View.GONE);
					activity.showContentButton.setVisibility(View.VISIBLE);
				}
			} else {
				if (!activity.hideContentButton.isShown()) {

					// With the panel collapsed, a pdf only shows the title and the show button,
					// while html content is opened and the hide button made visible.
					if (activity.contentFile.endsWith(".pdf")) {

						activity.questionDetailLayout.setVisibility(View.VISIBLE);
						activity.groupDetailView.setText(activity.groupTitle);
						activity.showContentButton.setVisibility(View.VISIBLE);

					} else if (activity.contentFile.endsWith(".html")
							|| activity.contentFile.endsWith("htm")) {

						activity.hideContentButton.setVisibility(View.VISIBLE);
						activity.showHtmlFile();

					} else if (activity.contentFile.endsWith("</html>")) {

						activity.hideContentButton.setVisibility(View.VISIBLE);
						activity.showHtmlText();
					}
				}

			}
		}

		// The question's getSkill value is appended unless it equals the test title ignoring case
		// or a custom test is running; e.g. "Physics" and "Optics" give "Physics Optics".
		if (activity.testTitle
				.equalsIgnoreCase((ReviseWisePDFActivity.questions
						.get(activity.questionIndex)).getSkill())) {

			activity.titleView.setText(activity.testTitle);
		} else {
			if (AppConfig.customTest) {
				activity.titleView.setText(activity.testTitle);
			} else {
				activity.titleView.setText(new StringBuilder(
						String.valueOf(activity.testTitle)).append(" ").append(
						(ReviseWisePDFActivity.questions
								.get(activity.questionIndex)).getSkill())
						.toString());
			}
		}
		String attemptValue = "";
		if (AppConfig.customTest) {
			attemptValue = activity.app.getPushManager().getYourAnswer(
					activity.testId,
					activity.currentSectionId,
					(ReviseWisePDFActivity.questions
							.get(activity.questionIndex)).getTimeSpent(),
					AppConfig.attemptId);

		} else {
			attemptValue = activity.app.getOrderManager().getYourAnswer(
					activity.testId,
					activity.currentSectionId,
					(ReviseWisePDFActivity.questions
							.get(activity.questionIndex)).getTimeSpent(),
					AppConfig.attemptId);
		}
		// Letters a to d become option numbers 1 to 4; e.g. a stored "c" checks optionButtons[2].
		// A digit passes through unchanged, and an empty value checks nothing.
		if (attemptValue.equalsIgnoreCase("a")) {
			attemptValue = "1";
		} else if (attemptValue.equalsIgnoreCase("b")) {
			attemptValue = "2";
		} else if (attemptValue.equalsIgnoreCase("c")) {
			attemptValue = "3";
		} else if (attemptValue.equalsIgnoreCase("d")) {
			attemptValue = "4";
		}
		if (!(attemptValue.equalsIgnoreCase(""))) {
			activity.optionButtons[Integer.parseInt(attemptValue) - 1]
					.setChecked(true);
		}
		// Build the full path of the question file
		activity.textContent = (ReviseWisePDFActivity.questions
				.get(activity.questionIndex)).getYourAnswer();
		// Custom tests keep files under internalPath in a folder named by the question's remarks,
		// and each path is also appended to pathList. Other tests keep files directly under
		// basePath.
		if (AppConfig.customTest) {
			String remarks = (ReviseWisePDFActivity.questions
					.get(activity.questionIndex)).getRemarks();
			activity.filePath = new StringBuilder(
					String.valueOf(activity.internalPath)).append("/").append(
					remarks).append("/").append(activity.textContent)
					.toString();
			activity.pathList.add(activity.filePath);
		} else {
			activity.filePath = new StringBuilder(
					String.valueOf(activity.basePath)).append("/").append(
					activity.textContent).toString();
		}

		// Shown 1-based; e.g. questionIndex 10 of 40 questions shows "  Q: 11/40".
		activity.questionCountView.setText("  Q: " + (activity.questionIndex + 1)
				+ "/" + ReviseWisePDFActivity.questions.size());
		// Old content views are removed first. A .pdf path then adds nothing here, an html path
		// opens in the web view, and anything else opens as text.
		activity.pdfLayout.removeAllViews();

		if (!(activity.filePath.endsWith(".pdf"))) {
			if (activity.filePath.endsWith(".html")
					|| activity.filePath.endsWith(".htm")) {
				activity.showPdfWebView();
			} else {
				activity.showTextContent();
			}

		}
		
	}
}
