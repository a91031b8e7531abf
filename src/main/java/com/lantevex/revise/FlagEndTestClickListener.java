/*
 * Ends a flagged-question test: it returns result code 1 to the caller, closes the flag summary
 * screen and opens the after-end-test screen with the section path and test id.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class FlagEndTestClickListener implements OnClickListener 
{

	final ReviseWiseFlagBeforeSummary summary;

	FlagEndTestClickListener(ReviseWiseFlagBeforeSummary aReviseWiseFlagBeforeSummary)
	{
		summary = aReviseWiseFlagBeforeSummary;
	}
	
	public final void onClick(View view)
	{
		  	Intent intent=new Intent();
		  	summary.setResult(1, intent);
		  	summary.finish();
		  	Intent intent1 = new Intent(summary, ReviseWiseFlagAfterEndTest.class);
			intent1.putExtra("sectionPath",summary.sectionPath);
			intent1.putExtra("testId", summary.testId);
	        summary.startActivity(intent1);
	}
	
	}
