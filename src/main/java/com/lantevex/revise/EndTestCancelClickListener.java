/*
 * Handles the No button of the end-test confirmation dialog: it dismisses the dialog and leaves
 * the test running.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class EndTestCancelClickListener implements OnClickListener {
   
	private final Dialog dialog;
	final EndTestClickListener $parentListener;

	EndTestCancelClickListener(EndTestClickListener aEndTestClickListener,Dialog aDialog)
	{
		$parentListener = aEndTestClickListener;
		dialog=aDialog;
	}

	   public final void onClick(View view) 
	   {
		   dialog.dismiss();	   
	   }
	   
	  
}
