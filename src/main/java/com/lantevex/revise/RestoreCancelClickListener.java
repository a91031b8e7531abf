/*
 * Handles the cancel button of the restored-books dialog by dismissing it; the restore marker and
 * the RestoreLogin screen are left as they are.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class RestoreCancelClickListener implements OnClickListener 
{
	private final Dialog dialog;
	
	RestoreCancelClickListener(RestoreBooksTask aRestoreBooksTask,Dialog aDialog)
	{
		this.task=aRestoreBooksTask;
		dialog=aDialog;
	}
	
	public final void onClick(View view)
	  {
		dialog.dismiss();	
      }
	
	
    final RestoreBooksTask task;
	  	  
	

		  
}
