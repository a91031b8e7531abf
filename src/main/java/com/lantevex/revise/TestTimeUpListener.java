/*
 * Ends a test automatically when its time runs out. On each chronometer tick, the displayed time
 * is compared with the configured duration text. On a match, it shows a time-up message, clears
 * the saved timer, stops the chronometer and opens the result screen with the test's details. It
 * then returns result code 1 and closes the summary screen.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.Toast;

import com.alberix.revise.util.AppConfig;
import com.mgh.revise.R;

final class TestTimeUpListener implements OnChronometerTickListener {
    
  	final ReviseWiseBeforeSummary summary ;


    TestTimeUpListener(ReviseWiseBeforeSummary aReviseWiseBeforeSummary)
    {
    	 this.summary = aReviseWiseBeforeSummary;
    }


    public final void onChronometerTick(Chronometer arg0) 
    {
    	// An exact text match that ignores case and any spaces around the configured value: a
    	// duration of "30:00" fires only when the display reads 30:00, so both must use the same
    	// format.
    	if (summary.timer.getText().toString().equalsIgnoreCase(AppConfig.durationText.trim())) {
			Toast.makeText(summary, R.string.TIME_UP_MEAASEGE, Toast.LENGTH_SHORT).show();
		    summary.prefsEditor.remove("msElapsed");
			summary.prefsEditor.commit();
			
			// Stopping the chronometer ends the ticks, so the result screen opens only once.
			summary.timer.stop();
			Intent intent = new Intent(summary, RWResultScreen.class);
			intent.putExtra("sectionPath",summary.sectionPath);
			intent.putExtra("testId", summary.testId);
			intent.putExtra("attemptID",AppConfig.attemptId);
			if (summary.secIds != null && summary.secIds.length != 0) intent.putExtra("secId", summary.secIds);
			intent.putExtra("sectionId", summary.sectionId);
			intent.putExtra("sectionPathArray", summary.sectionPathArray);
			intent.putExtra("test_title", summary.testTitle);
			intent.putExtra("testBookId", summary.testBookId);
			intent.putStringArrayListExtra("pdflist", summary.pdfList);
			intent.putExtra("testidArray",summary.testIdArray );
			intent.putExtra("noq", summary.questionCount);
			intent.putExtra("timeTaken", summary.timer.getText().toString());
			summary.startActivityForResult(intent, 1);
			Intent resultIntent=new Intent();
			summary.setResult(1, resultIntent);
			System.out.println("activiy result");
		 summary.finish();
		}
    	   
    }
}
