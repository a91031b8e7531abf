/*
 * Handles the flag button for the current question. It first works out which section id applies,
 * then reads the flag state from the test manager for custom tests or from the account manager
 * otherwise. A non-zero state records an attempt, shows a notice, and turns the button red and
 * disabled. Every click also logs a Flurry event with the test name and question number.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;
import com.flurry.android.FlurryAgent;
import com.mgh.revise.R;

import java.util.HashMap;
import java.util.Map;

final class FlagQuestionClickListener implements
		View.OnClickListener {
	
	final ReviseWisePDFActivity activity;
	FlagQuestionClickListener(ReviseWisePDFActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {

		// With several sections, the id comes from the question at questionIndex in the shared
		// static questions list; otherwise the activity's single sectionId is used.
		if (activity.sectionIdsArray != null) {
			activity.currentSectionId = ReviseWisePDFActivity.questions.get(activity.questionIndex).getQuestionId();
		} else {
			activity.currentSectionId = activity.sectionId;
		}

		if (AppConfig.customTest) {
			activity.flagState = activity.app.getTestManager().getFlag(activity.testId,
					activity.currentSectionId, activity.questionNumber);
		} else {
			activity.flagState = activity.app.getAccountManager().getFlag(activity.testId,
					activity.currentSectionId, activity.questionNumber);
		}
		// Only a non-zero state records. The disabled button then takes no further clicks until
		// something enables it again.
		if (activity.flagState != 0) {
			int i = activity.filePath.lastIndexOf("/");
			@SuppressWarnings("unused")
			String p = activity.filePath.substring(0, i);
			activity.recordAttempt(activity.category, activity.testTitle,
					activity.sectionName, "button");
			Toast
					.makeText(
							activity,
							"This question has been flagged as Important. It will be now available in \"Revision\" section also.",
							1).show();
			activity.flagButton.setBackgroundResource(R.drawable.flag_red);
			activity.flagButton.setEnabled(false);
		}
		Map<String,String> flurryParams = new HashMap<String,String>();
		flurryParams.put("Test Name", activity.testTitle);
		flurryParams.put("Question Number", new StringBuilder(String.valueOf(activity.questionNumber)).toString());
		FlurryAgent.onEvent("Que Marked as Imp", flurryParams);
		
	}
	
}
