package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

final class NextQuestionClickListener implements View.OnClickListener {
	private final String basePath;
	final ReviseWisePDFActivity activity;

	NextQuestionClickListener(ReviseWisePDFActivity paramReviseWisePDFActivity, String paramString) {
		this.activity = paramReviseWisePDFActivity;
		this.basePath = paramString;
	}

	public final void onClick(View v) {
		if (activity.questionIndex < ReviseWisePDFActivity.questions.size() - 1) {
			if (activity.sectionIdsArray != null)
				activity.sectionKey = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getQuestionId();
			else {
				activity.sectionKey = activity.sectionId;
			}

			if (activity.database.getLocalAttemptDao().hasAttempt(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId)) {
				String yourAnswer = activity.database.getLocalAttemptDao().getSavedAnswer(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
				String questionRemarks = activity.database.getLocalAttemptDao().getSavedRemarks(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
		
				long questionTimeSpent = activity.database.getLocalAttemptDao().getSavedTimeSpent(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
				int attempts = activity.database.getLocalAttemptDao().getSavedAttempts(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
				activity.database.getLocalAttemptDao().updateAttempt(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId, activity.startMillis + questionTimeSpent, yourAnswer, attempts, questionRemarks);
				
	
			} else {
				if (!activity.database.getRemoteAttemptDao().hasAttempt(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId)) {
					
					if (AppConfig.customTest) {
						activity.database.getRemoteAttemptDao().insertAttempt(activity.testId, activity.testBookId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), activity.startMillis, "", ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCorrectAnswer(), 0, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getStatus(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCategory(), activity.questionIndex + "", ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getYourAnswer(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTopic(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSubject(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSequence(), "defer", AppConfig.attemptId, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSkill(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getProficiency(), activity.filePath);
					} else {
						activity.database.getLocalAttemptDao().insertAttempt(activity.testId, activity.testBookId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), activity.startMillis, "", ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCorrectAnswer(), 0, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getStatus(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCategory(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getHintFileName(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getYourAnswer(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTopic(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSubject(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSequence(), "defer", AppConfig.attemptId, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSkill(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getProficiency());
					}
				}
			}

			activity.userId = "";
			ReviseWisePDFActivity reviseWisePDFActivity = activity;
			reviseWisePDFActivity.questionIndex = (1 + reviseWisePDFActivity.questionIndex);
			if (activity.testTitle.equalsIgnoreCase(((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSectionName())) 
				activity.titleView.setText(activity.testTitle);
			else {
				if (AppConfig.customTest) {
					activity.titleView.setText(activity.testTitle);
				} else {
					activity.titleView.setText(activity.testTitle + " " + ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSectionName());

				}

			}

			activity.textContent = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTopic();
			activity.explanation = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSubject();
			if (AppConfig.customTest) {
				String remarks = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getRemarks();
				activity.filePath = activity.internalPath + "/" + remarks + "/" + activity.textContent;
				activity.pathList.add(activity.filePath);

			} else
				activity.filePath = basePath + "/" + activity.textContent;
			activity.questionCountView.setText("  Q: " + (1 + activity.questionIndex) + "/" + ReviseWisePDFActivity.questions.size());

			if (activity.questionMap != null && activity.questionMap.containsKey(activity.questionIndex + 1)) {
				Toast.makeText(activity, "Section " + activity.questionMap.get(activity.questionIndex + 1) + " starts.", Toast.LENGTH_LONG).show();
			}

			activity.pdfLayout.removeAllViews();
			// PDF content gets no view here
			if (activity.filePath.endsWith(".pdf"));

			else if ((activity.filePath.endsWith(".html") || (activity.filePath.endsWith(".htm")))) {
				activity.showPdfWebView();
			} else {
				activity.showTextContent();
			}
			activity.populateOptions();

			activity.groupTitle = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getKeywords();
			activity.contentFile = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getQuestionFileName();

			if ((activity.groupTitle.trim().length() == 0) || (activity.contentFile.trim().length() == 0) || (activity.groupTitle.equalsIgnoreCase("null")) || (activity.contentFile.equalsIgnoreCase("null"))) {
				activity.questionDetailLayout.setVisibility(8);
				activity.contentScroll.setVisibility(8);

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
		} else if (activity.questionIndex == ReviseWisePDFActivity.questions.size() - 1) {
			activity.textContent = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTopic();
			activity.explanation = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSubject();

			if (activity.sectionIdsArray != null)
				activity.sectionKey = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getQuestionId();
			else {
				activity.sectionKey = activity.sectionId;
			}

			if (activity.database.getLocalAttemptDao().hasAttempt(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId)) {
				String yourAnswer = activity.database.getLocalAttemptDao().getSavedAnswer(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
				String questionRemarks = activity.database.getLocalAttemptDao().getSavedRemarks(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
				int attempts = activity.database.getLocalAttemptDao().getSavedAttempts(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);
				activity.database.getLocalAttemptDao().updateAttempt(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId, 0, yourAnswer, attempts, questionRemarks);
			} else {
				if (!activity.database.getRemoteAttemptDao().hasAttempt(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId)) {
					
					if (AppConfig.customTest) {
						activity.database.getRemoteAttemptDao().insertAttempt(activity.testId, activity.testBookId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), 0, "", ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCorrectAnswer(), 0, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getStatus(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCategory(), activity.questionIndex + "", ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getYourAnswer(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTopic(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSubject(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSequence(), "defer", AppConfig.attemptId, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSkill(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getProficiency(), activity.filePath);
					} else {
						activity.database.getLocalAttemptDao().insertAttempt(activity.testId, activity.testBookId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), 0, "", ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCorrectAnswer(), 0, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getStatus(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getCategory(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getHintFileName(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getYourAnswer(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTopic(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSubject(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSequence(), "defer", AppConfig.attemptId, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getSkill(), ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getProficiency());
					}
				}
			}

			activity.userId = "";


			activity.groupTitle = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getKeywords();
			activity.contentFile = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getQuestionFileName();


			if ((activity.groupTitle.trim().length() == 0) || (activity.contentFile.trim().length() == 0) || (activity.groupTitle.equalsIgnoreCase("null")) || (activity.contentFile.equalsIgnoreCase("null"))) {
				activity.questionDetailLayout.setVisibility(8);
				activity.contentScroll.setVisibility(8);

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
			Intent intent = new Intent(activity, ReviseWiseBeforeSummary.class);

			if ((activity.sectionIdsArray != null) && (activity.sectionIdsArray.length != 0)) {
				intent.putExtra("secId", activity.sectionIdsArray);
			}
			intent.putExtra("testBookId", activity.testBookId);
			intent.putExtra("test_title", activity.testTitle);
			intent.putExtra("clickable", true);
			intent.putExtra("sectionPath", activity.basePath);
			intent.putExtra("testId", activity.testId);
			intent.putExtra("sectionId", activity.sectionId);
			intent.putExtra("msElapsed", (int) activity.elapsedTimer.getBase());
			intent.putExtra("sectionPathArray", activity.sectionPaths);
			intent.putExtra("testIdArray", activity.testIds);
			intent.putExtra("internalmemorypath", activity.internalPath);
			intent.putStringArrayListExtra("pdflist", activity.pathList);
			activity.startActivityForResult(intent, 1);

		}


		activity.questionNumber = ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent();
		String retrievedAns = "";
		if (AppConfig.customTest) {
			retrievedAns = activity.database.getRemoteAttemptDao().getSavedOption(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);

		} else {
			retrievedAns = activity.database.getLocalAttemptDao().getSavedOption(activity.testId, activity.sectionKey, ((AttemptRecord) ReviseWisePDFActivity.questions.get(activity.questionIndex)).getTimeSpent(), AppConfig.attemptId);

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

		if (!retrievedAns.equalsIgnoreCase("")) {
			activity.optionButtons[(Integer.parseInt(retrievedAns) - 1)].setChecked(true);

		}

		
		
		if (AppConfig.customTest) {
			activity.flagState = activity.database.getRemoteFlagDao().getFlag(activity.testId, activity.sectionKey, activity.questionNumber);

		} else {
			activity.flagState = activity.database.getLocalFlagDao().getFlag(activity.testId, activity.sectionKey, activity.questionNumber);

		}
		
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
