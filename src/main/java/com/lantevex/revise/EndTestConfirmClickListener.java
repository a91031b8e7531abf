/*
 * Handles Yes in the end-test dialog: it marks the summary screen as saved and then starts
 * SubmitTestTask to collect and submit the results.
 */
package com.lantevex.revise;

import android.view.View;
import android.view.View.OnClickListener;

final class EndTestConfirmClickListener implements OnClickListener {

	final EndTestClickListener $parentListener;

	EndTestConfirmClickListener(EndTestClickListener aEndTestClickListener)
	{
		 this.$parentListener = aEndTestClickListener;
	}
	
	   public final void onClick(View view) 
	   {
		   $parentListener.summary.saved= true;
		   new SubmitTestTask($parentListener.summary).execute();					
	   }
	   
	    

}
