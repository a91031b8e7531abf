/*
 * Saves the note typed in a NoteEdit screen when the confirm button is clicked. It first checks
 * that both the title and the body contain non-blank text. It then inserts or updates the notes
 * row keyed by the question id qId. When inserting from a test launch, which is the case when the
 * timer layout is showing, it also saves the chronometer base and records the current question's
 * attempt through the account manager. It reads and writes NoteEdit's package-private fields
 * directly, so it depends on NoteEdit.onCreate having filled them.
 */
package com.alberix.revise.notepad;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.alberix.revise.model2.AttemptRecord;
import com.alberix.revise.util.AppConfig;

/**
 * One instance is created in NoteEdit.onCreate for that activity, and all state it touches lives
 * on that activity.
 */
final class ConfirmClickListener implements View.OnClickListener {
    
    final NoteEdit edit;
        
        
    ConfirmClickListener(NoteEdit noteEdit) {
          this.edit = noteEdit;
    }
        
    @Override
    public final void onClick(View view) {
    
      // Both checks trim whitespace, so a title made only of spaces counts as empty, while the
      // text that is saved is the untrimmed field content.
      if(edit.titleEdit.getText().toString().trim().length() != 0)
      {
         if(edit.bodyEdit.getText().toString().trim().length() != 0)
         {	
        	
			  String title = edit.titleEdit.getText().toString();
			  String body = edit.bodyEdit.getText().toString();
		                 
			  // rowId stays null only when no "_id" extra was given and no note exists yet for
			  // qId; otherwise this skips the insert and updates the existing row.
			  if (edit.rowId == null) {
			             
				// SQLiteDatabase.insert returns -1 on failure, in which case rowId stays null.
				long id = edit.noteDb.insertNote(title, body,edit.qId);
				if (id > 0) {
			               edit.rowId = id;
				         
				}
				
				// The timer layout is made visible only on the test launch path in NoteEdit, which
				// is the same path that sets prefsEditor, questions and the test fields used
				// below.
				if(edit.timerLayout.isShown()){
				       
				       
				       edit.prefsEditor.putLong("msElapsed", edit.timer.getBase());
				       edit.prefsEditor.commit();
					   AppConfig.timerRestore = true;
					
				       AppConfig.noteSaved = true;
					      
				       // With section ids, the question id comes from the AttemptRecord at index;
				       // without them, sectionId is used as the question id.
				       if (edit.secIds != null ) 
				    	   edit.questionId = ((AttemptRecord)edit.questions.get(edit.index)).getQuestionId();
					   else  
						   edit.questionId = edit.sectionId;
					        
					        // getFlag chooses between insert and update; any result other than -1
					        // or 0 skips recording the attempt.
					        edit.syncResult = edit.app.getAccountManager().getFlag(edit.testId , edit.questionId , edit.qId);
					         
					        // -1: no stored attempt yet, 0: an attempt is already stored
					        if( edit.syncResult == -1 ){
						           
					        	// The question id argument repeats the choice made for questionId
					        	// above; the remaining attempt fields come from the current
					        	// AttemptRecord, and category, titles, answerValue and testBookId
					        	// come from the activity.
					        	edit.app.getAccountManager().insertQuestion(edit.category,
							    edit. testTitle, edit.sectionName, edit.testId, 
							                (edit.secIds != null ? ((AttemptRecord)edit.questions.get(edit.index)).getQuestionId() : edit.sectionId),
							                ((AttemptRecord)edit.questions.get(edit.index)).getCorrectAnswer() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getSolutionFileName() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getCategory() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getHintFileName() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getTimeSpent() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getAttempts() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getYourAnswer() ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getTopic() ,
							                edit.answerValue ,
							                ((AttemptRecord)edit.questions.get(edit.index)).getSubject() ,
							 				((AttemptRecord)edit.questions.get(edit.index)).getStatus() ,
							 				"notepad",
							 				edit.testBookId
							 				);
					        	
					             } else if( edit.syncResult == 0 ){
					            	 
					                  edit.app.getAccountManager().updateQuestion(edit.category, 
							                    		   edit.testTitle, edit.sectionName, edit.testId, edit.questionId,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getCorrectAnswer() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getSolutionFileName() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getCategory() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getHintFileName() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getTimeSpent() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getAttempts() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getYourAnswer() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getTopic() ,
								        				   		edit.answerValue ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getSubject() ,
								        				   		((AttemptRecord)edit.questions.get(edit.index)).getStatus() ,
								        				   		"notepad",edit.testBookId);
											  	
						                } 
					 
					}
					      
			             // This is followed by the shared saved message below, so two toasts are
			             // queued.
			             Toast.makeText(edit, "Note created.", Toast.LENGTH_SHORT).show();
			     } else {
			             
			    	 	  // The update matches on q_id, not rowId, so the row for this question
			    	 	  // has its title and body replaced.
			    	 	  edit.noteDb.updateNote(title, body, edit.qId);
				          Toast.makeText(edit, "Note updated.", Toast.LENGTH_SHORT).show();
			              }

			              // Both save branches reach this point; the caller receives RESULT_OK and
			              // the screen closes.
			              edit.setResult(Activity.RESULT_OK);
			              Toast.makeText(edit, "Your Note has been saved. It would be available in My Notes section." ,Toast.LENGTH_SHORT).show();
			              
			              edit.finish();
            
         	}else{
            	 
            	Toast.makeText(edit, "Oops!! Write a note body." ,Toast.LENGTH_SHORT).show();
         	    }
      } else {
                   // The title check runs first, so when both fields are empty only this message
                   // is shown.
                   Toast.makeText(edit, "Note can't be empty. Please enter something for saving the note or else press Back to return" ,Toast.LENGTH_SHORT).show();
      }

     }

}
