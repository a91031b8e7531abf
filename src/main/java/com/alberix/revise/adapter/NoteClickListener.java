/*
 * Opens NoteEdit for the row whose note button was tapped. It passes the row position as "_id" and
 * the question's getMarks value as "q_id", and the result returns to the adapter's activity with
 * request code 1.
 */
package com.alberix.revise.adapter;

import android.content.Intent;
import android.view.View;

import com.alberix.revise.model2.QuestionDetail;
import com.alberix.revise.notepad.NoteEdit;

final class NoteClickListener implements View.OnClickListener{
	
final FlagQuestionAdapter adapter;
	
	NoteClickListener(FlagQuestionAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		
		int position = adapter.listView.getPositionForView(v);
		Intent i = new Intent(adapter.context,NoteEdit.class);
		// The cast stores the extra as a long rather than an int.
		i.putExtra("_id", (long)position);
		i.putExtra("q_id", ((QuestionDetail)adapter.questions.get(position)).getMarks());
		adapter.activity.startActivityForResult(i, 1);
		
	}
}
