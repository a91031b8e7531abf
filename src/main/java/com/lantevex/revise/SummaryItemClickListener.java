/*
 * Opens a question for review when a row in the test summary list is tapped. It writes the list
 * size, a one-based position, the question's file path, question id, test and section ids and the
 * chronometer base into shared preferences. It then sets the review flag and
 * AppConfig.timerRestore and closes the summary screen.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.alberix.revise.model2.ProgressRecord;
import com.alberix.revise.util.AppConfig;

final class SummaryItemClickListener implements OnItemClickListener 
{
	final ReviseWiseBeforeSummary summary;
	
	SummaryItemClickListener(ReviseWiseBeforeSummary aReviseWiseBeforeSummary)
	{
		this.summary = aReviseWiseBeforeSummary;
	}

	  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	  { 
		  summary.prefsEditor.putInt("totalsize", summary.questionPaths.length);
		  // One-based: tapping the first row stores 1.
		  summary.prefsEditor.putInt("position", position+1);
		  summary.prefsEditor.putString("summary", "summary");
		  // The tapped position indexes pdfList or questionPaths and summaryQuestions alike, so
		  // each must follow the same order as the list rows.
		  if(AppConfig.customTest)
			  summary.prefsEditor.putString("filename_summary", (String) summary.pdfList.get(position));
			  else
		  summary.prefsEditor.putString("filename_summary", summary.questionPaths[position]);
		  if(AppConfig.customTest)
			  summary.prefsEditor.putInt("qId", ((ProgressRecord) ReviseWiseBeforeSummary.summaryQuestions.get(position)).getTotalCount());
		  else 
			  summary.prefsEditor.putInt("qId", ((ProgressRecord) ReviseWiseBeforeSummary.summaryQuestions.get(position)).getTotalCount());
		  summary.prefsEditor.putInt("testId", summary.testId);
		  summary.prefsEditor.putBoolean("show_review", true);
		  // With no section ids the test's own section is used; otherwise the tapped record's
		  // completed count supplies it.
		  if (summary.secIds == null || summary.secIds.length==0)
		  summary.prefsEditor.putInt("sectionId", summary.sectionId);
		  else 
			  summary.prefsEditor.putInt("sectionId", ((ProgressRecord) ReviseWiseBeforeSummary.summaryQuestions.get(position)).getCompletedCount());
		  // The chronometer base is a long and is saved as one.
		  summary.prefsEditor.putLong("msElapsed", summary.timer.getBase());
		  summary.prefsEditor.commit();
		  AppConfig.timerRestore=true;
		  summary.finish();
	  }

	
}
