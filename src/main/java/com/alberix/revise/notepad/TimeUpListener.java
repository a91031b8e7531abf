/*
 * Ends a timed test from the note screen. On each chronometer tick it compares the displayed time
 * with the total-duration text, ignoring case. When they match, it clears the saved timer base,
 * stops the timer, finishes NoteEdit with result code 1, and opens RWResultScreen with the test's
 * path, ids, title and AppConfig.attemptId.
 */
package com.alberix.revise.notepad;

import android.content.Intent;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.util.AppConfig;
import com.lantevex.revise.RWResultScreen;

final class TimeUpListener implements Chronometer.OnChronometerTickListener {
    
	 final NoteEdit edit;
     
     private final TextView timeView;
        
     TimeUpListener(NoteEdit noteEdit, TextView timeView) {
           this.edit = noteEdit;
           this.timeView = timeView;
     }
     @Override
     public final void onChronometerTick(Chronometer timer) {
                 
     // This is a text match, so it fires on the tick whose formatted time equals the duration
     // text, for example both reading "10:00".
     if(edit.timer.getText().toString().equalsIgnoreCase(timeView.getText().toString())){
                        
        Toast.makeText(edit, "SORRY, TIME UP!", Toast.LENGTH_SHORT).show();
                         
         // Removing the key, rather than saving the base as NoteEdit does on back press, leaves no
         // timer value behind.
         edit.prefsEditor.remove("msElapsed");
         edit.prefsEditor.commit();
		                       
		 edit.timer.stop();
		 
		 Intent mIntent = new Intent();
         edit.setResult(1, mIntent);
               
         edit.finish();
        
		 Intent intent1 = new Intent(edit,RWResultScreen.class);
                            
         intent1.putExtra("sectionPath", edit.sectionPath);
         intent1.putExtra("testId", edit.testId);
         intent1.putExtra("sectionId", edit.sectionId);
         intent1.putExtra("test_title", edit.testTitle);
         intent1.putExtra("attemptID", AppConfig.attemptId);
         edit.startActivity(intent1);
     	}
         
    }

}
