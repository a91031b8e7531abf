/*
 * Opens the note editor for the current question. Each click first logs a Flurry event with the
 * test name and question number. It then copies the activity's test, section, question, answer and
 * content state into intent extras under fixed keys, and starts the editor.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.notepad.NoteEdit;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class NotesClickListener implements View.OnClickListener {
	final ReviseWisePDFActivity activity;

	NotesClickListener(ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Map<String, String> flurryParams = new HashMap<String, String>();
		flurryParams.put("Test Name", activity.testTitle);
		flurryParams.put("Question Number", new StringBuilder(String.valueOf(activity.questionNumber)).toString());
		FlurryAgent.onEvent("Notes Taken",flurryParams);
		
		Intent noteIntent = new Intent(activity, NoteEdit.class);

		// The chronometer base is a long in milliseconds and is passed on as one.
		noteIntent.putExtra("msElapsed", activity.elapsedTimer.getBase());
		noteIntent.putExtra("test_title", activity.testTitle);
		noteIntent.putExtra("sectionPath", activity.basePath);
		noteIntent.putExtra("testId", activity.testId);
		// The section id array is added only when the activity has one, so single-section tests
		// send no secId extra.
		if (activity.sectionIdsArray != null) {
			noteIntent.putExtra("secId", activity.sectionIdsArray);
		}
		noteIntent.putExtra("sectionId", activity.sectionId);
		noteIntent.putExtra("qId", activity.questionNumber);
		noteIntent.putExtra("t_category", activity.category);
		noteIntent.putExtra("section_name", activity.sectionName);
		noteIntent.putExtra("questionName", activity.textContent);		
		noteIntent.putExtra("soluTionName", activity.explanation);		
		noteIntent.putExtra("increment", activity.questionIndex);
		// userId holds the label of the last chosen option, which the answer selection listener
		// sets, so this passes the picked answer text.
		noteIntent.putExtra("answerValue", activity.userId);
		noteIntent.putExtra("q_groupDesc", activity.contentFile);
		noteIntent.putExtra("testBookId", activity.testBookId);
		activity.startActivity(noteIntent);
		

	}

}
