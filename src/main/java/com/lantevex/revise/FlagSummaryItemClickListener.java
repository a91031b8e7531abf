/*
 * When a row in the flag summary list is tapped, it records the list size, the tapped position, a
 * summary marker and that row's question file path in shared preferences, then closes the screen.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

final class FlagSummaryItemClickListener implements OnItemClickListener 
{
	final ReviseWiseFlagBeforeSummary summary;
	
	FlagSummaryItemClickListener(ReviseWiseFlagBeforeSummary aReviseWiseFlagBeforeSummary)
	{
		this.summary = aReviseWiseFlagBeforeSummary;
	}

	  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	  { 
		  summary.prefsEditor.putInt("totalsize", summary.questionPaths.length);
		  // Stored zero-based, unlike SummaryItemClickListener, which adds one.
		  summary.prefsEditor.putInt("position", position);
		  summary.prefsEditor.putString("summary", "summary");
		  summary.prefsEditor.putString("filename_summary", summary.questionPaths[position]);
		  summary.prefsEditor.commit();
		  summary.finish();
	  }

	
}
