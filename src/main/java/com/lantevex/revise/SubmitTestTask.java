/*
 * Submits a finished test from the summary screen. After a progress dialog appears, the background
 * step reloads the attempt's progress records into the shared summaryQuestions list, runs the
 * summary's collect and save steps and starts SubmitResultService. Back on the UI thread, the task
 * logs an analytics event and opens the result screen with the test's details. It then returns
 * result code 1 and clears the saved timer and review state.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.service.SubmitResultService;
import com.alberix.revise.util.AppConfig;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

final class SubmitTestTask extends AsyncTask<Void, Void, Void> {

	SubmitTestTask(ReviseWiseBeforeSummary aReviseWiseBeforeSummary)
	{
		this.summary = aReviseWiseBeforeSummary;
	}

	   protected final Void doInBackground(Void... params)
	      
	   {
	    // Order matters: progress records, then the collect steps that read summaryQuestions, then
	    // saveResults.
		// PDF tests read progress from the PDF progress table; others from the general progress
		// table.
		if(AppConfig.customTest)
			ReviseWiseBeforeSummary.summaryQuestions = this.summary.app.getPushManager().getReportEntriesForBook(this.summary.testId,AppConfig.attemptId,this.summary.testBookId);
		else
			ReviseWiseBeforeSummary.summaryQuestions = this.summary.app.getOrderManager().getReportEntriesForBook(this.summary.testId,AppConfig.attemptId,this.summary.testBookId);
		// These calls run on the background thread and read the static summaryQuestions just
		// loaded, the same list SummaryItemClickListener indexes by row position.
		this.summary.collectCorrectQuestions();
		this.summary.collectIncorrectQuestions();
		this.summary.collectUnattemptedQuestions();
		this.summary.saveResults();
		Intent intent=new Intent(this.summary,SubmitResultService.class);
		this.summary.startService(intent);
		return null;	
	  }
 

	  protected final  void onPostExecute(Void result) 
	  {
		  super.onPostExecute(result);
		  	
		  summary.progressDialog.dismiss();	
		  	Map<String, String> articleParams = new HashMap<String, String>();
		  	articleParams.put("Test Name", this.summary.testTitle);
		  	FlurryAgent.onEvent("My Books", articleParams);
			Intent intent = new Intent(this.summary, RWResultScreen.class);
			intent.putExtra("sectionPath",this.summary.sectionPath);
			intent.putExtra("testId", this.summary.testId);
			// secId is added only for a non-null, non-empty array; otherwise the result screen
			// receives no such extra at all.
			if (this.summary.secIds != null && this.summary.secIds.length!=0) 
				intent.putExtra("secId", this.summary.secIds);
			intent.putExtra("sectionId", this.summary.sectionId);
			intent.putExtra("test_title", this.summary.testTitle);
			intent.putExtra("testBookId", this.summary.testBookId);
			// Time taken is the chronometer's displayed text, not a number.
			intent.putExtra("timeTaken",  this.summary.timer.getText().toString());
			intent.putExtra("obtMarks",  this.summary.score);
			intent.putExtra("attemptID",AppConfig.attemptId);
			intent.putStringArrayListExtra("pdflist",this.summary.pdfList);
			intent.putExtra("testIdArray", this.summary.testIdArray);
			intent.putExtra("sectionPathArray",this.summary.sectionPathArray);
			intent.putExtra("noq", this.summary.questionCount);
			this.summary.startActivityForResult(intent, 1);	
			Intent resultIntent=new Intent();
			this.summary.setResult(1, resultIntent);
			this.summary.finish();
			// These are the keys SummaryItemClickListener writes for review mode; removing them
			// keeps the timer base and review flag from outlasting the submitted test.
			this.summary.prefsEditor.remove("msElapsed");
			this.summary.prefsEditor.remove("show_review");
			this.summary.prefsEditor.commit();
	  }

	   
	   protected final void onPreExecute() 
	   {
		   this.summary.progressDialog=new ProgressDialog(this.summary);
		   this.summary.progressDialog.setMessage("Collecting the test data....");
		   this.summary.progressDialog.show();
		   super.onPreExecute();
	   }
	
	final ReviseWiseBeforeSummary summary;

}
