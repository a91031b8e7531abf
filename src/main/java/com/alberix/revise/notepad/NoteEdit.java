/*
 * Edits the single note belonging to question id qId. It is launched either from the notes list
 * with "_id" and "q_id" extras, or from a test screen with test extras. The test launch loads the
 * section's questions, opens the shared prefs, shows the timer, and attaches TimeUpListener so the
 * screen can end the test. ConfirmClickListener and TimeUpListener read and write this activity's
 * package-private fields as shared state. loadNote fills the fields once a stored note is found.
 */
package com.alberix.revise.notepad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;
import com.lantevex.revise.ReviseWiseApplication;

import java.util.ArrayList;

public class NoteEdit extends Activity {
	
	EditText titleEdit;
	EditText bodyEdit;
	/**
	 * Null means no stored note is known; any non-null value, even 0, lets loadNote read the note
	 * and makes a confirm click update rather than insert.
	 */
	Long rowId;
	NotesDb noteDb;
	private SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	RelativeLayout timerLayout;
	Chronometer timer;
	/**
	 * Chronometer base taken from the "msElapsed" extra; when it is 0 the timer is never started.
	 */
	private long msElapsed = 0;
	/**
	 * Set only when a stored note was actually read into the fields.
	 */
	private boolean noteLoaded = false;
	
	int testId=0,sectionId=0,index;
	String testTitle=null,sectionPath=null,answerValue;
	/**
	 * Key of the note row, which is the primary key q_id of the notes table.
	 */
	int qId=0;
	int questionId;
	private String questionName = "",solutionName = ""; 
	private String groupDesc= "";
	String sectionName, category;
	ArrayList questions = null;
	ReviseWiseApplication app = null;
	/**
	 * When non-null, questions are loaded by section ids here and ConfirmClickListener takes the
	 * question id from an AttemptRecord.
	 */
	String [] secIds = null;
	/**
	 * syncResult holds the getFlag result written by ConfirmClickListener.
	 */
	int testBookId = 0, syncResult;
	
	 /**
	  * Reads the title and body via getNoteFields; an empty result leaves the fields and
	  * noteLoaded unchanged.
	  */
	 private void loadNote() {                            
	       
	        // Get notes for this question id
	        if (rowId != null) {
	        	
	        	 String[] note = noteDb.getNoteFields(qId);
	        	 System.out.println("notepad qId="+qId);
	        	if(note != null && note.length > 0){
	        		
	        		titleEdit.setText(note[0]);
	        		bodyEdit.setText(note[1]);
	        		noteLoaded = true;
	        	}
	        }                                            
	  }
	 
	 @Override
	 public void onBackPressed() {
	 	    
		 super.onBackPressed();
		 // The timer layout is visible only on the test launch path, so the base is saved only for
		 // those launches.
		 if(timerLayout.getVisibility() == View.VISIBLE){
	    	   	
		    	// Saves the chronometer base, a long, under "msElapsed" so the test screen
		    	// can resume the timer; AppConfig.timerRestore signals that.
		    	prefsEditor.putLong("msElapsed", timer.getBase());
		    		
		    	prefsEditor.commit();
		    	AppConfig.timerRestore = true;
	     }
		
		noteDb.close();
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		noteDb = new NotesDb(this);
        noteDb.open();
		
		setContentView(R.layout.note_edit);
		
		setTitle(R.string.edit_note);
		
		titleEdit = (EditText) findViewById(R.id.title);
		bodyEdit = (EditText) findViewById(R.id.body);
		
		timerLayout = (RelativeLayout) findViewById(R.id.timerRelativeLayout);
		Button confirmButton = (Button) findViewById(R.id.confirm);

		if(rowId == null){
		
			Bundle extras = getIntent().getExtras();
			
			// The presence of "_id" marks a launch from the notes list, where "q_id" holds the
			// note key.
			if(extras.containsKey("_id")){
				
				rowId = (extras != null) ? extras.getLong("_id"): null;
				qId = (extras != null) ? extras.getInt("q_id") : 0;
				
				System.out.println("rowId="+qId);
			}
			
			
			
			// Only a launch without "_id" takes the test path.
			if(rowId == null)
			{			
				app = (ReviseWiseApplication)
						getApplication();
				
				 msElapsed = (extras != null) ? extras.getLong("msElapsed") : 0;
					
					
					testTitle = (extras != null) ? extras.getString("test_title") : null;
					sectionPath = (extras != null) ? extras.getString("sectionPath") : null;
					
					testId = (extras != null) ? extras.getInt("testId") : 0;
					sectionId = (extras != null) ? extras.getInt("sectionId") : 0;
					secIds = extras.getStringArray("secId");
					category = (extras != null) ? extras.getString("t_category") : null;
					sectionName = (extras != null) ? extras.getString("section_name") : null;
					
					questionName = (extras != null) ? extras.getString("questionName") : null;
					solutionName = (extras != null) ? extras.getString("soluTionName") : null;
					// The test path reads the key from "qId", while list launches use "q_id".
					qId = (extras != null) ? extras.getInt("qId") : 0;
					// Position of the current question in questions, read from the "increment"
					// extra.
					index = (extras != null) ? extras.getInt("increment") : 0;
					testBookId= (extras != null) ? extras.getInt("testBookId") : 0;
					answerValue = (extras != null) ? extras.getString("answerValue") : null;
					
					groupDesc = (extras != null) ? extras.getString("q_groupDesc") : null;
					
					// Section ids select getQuestions; otherwise the whole section is loaded by
					// difficulty.
					if(secIds != null )
			  			questions =  app.getSubjectManager().getQuestions(testId, secIds, testBookId, null);
			        else 
			  			questions =  app.getSubjectManager().getQuestionsByDifficulty(testId, sectionId, testBookId,null,0, "");
					
				
					prefs = NoteEdit.this.getSharedPreferences("revisewise",0);
					prefsEditor = prefs.edit();
					
					// This visibility is what later marks a test launch for onBackPressed,
					// ConfirmClickListener and the check below.
					timerLayout.setVisibility(View.VISIBLE);

				
				// An existing note for this question switches the screen to update mode; the value
				// 0 matters only because it is non-null.
				if(noteDb.hasNoteForQuestion(qId))
				{
					rowId = (long) 0;
					loadNote();
				}
			
				if(timerLayout.getVisibility() == View.VISIBLE){
			    
				   timer = (Chronometer) findViewById(R.id.noteTimer);
				   TextView	questionTotalTimeView = (TextView) findViewById(R.id.totalTimeTextView);
				   
				   questionTotalTimeView.setText(AppConfig.durationText);
			   
				   // With no base passed, the chronometer stays stopped and no tick listener is
				   // attached.
				   if(msElapsed != 0)
				   { 
					   // Chronometer.setBase takes a SystemClock.elapsedRealtime value, so the
					   // passed base continues the count started on the test screen.
					   timer.setBase(msElapsed);
					   timer.start();
					   // On every tick the displayed time is compared with AppConfig.durationText,
					   // which is shown in questionTotalTimeView.
					   timer.setOnChronometerTickListener(new TimeUpListener(NoteEdit.this,questionTotalTimeView));
				   }
			   
				}
				
			}
		}
		
		// onResume calls loadNote too, but only while no stored note has been loaded, so edits in
		// the fields are kept on resume.
		loadNote();
		
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!noteLoaded)
			loadNote();
	}

}
