/*
 * Handles OK in the restored-books dialog: it removes the "restore" marker that RestoreBooksTask
 * set before restoring, closes the dialog and finishes the RestoreLogin screen.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class RestoreOkClickListener implements OnClickListener 
{
	private final Dialog dialog;
	
	RestoreOkClickListener(RestoreBooksTask RestoreBooksTask,Dialog aDialog)
	{
		this.task=RestoreBooksTask;
		dialog=aDialog;
	}
	
	
	public final void onClick(View view)
	  {
		this.task.parentRestorLogin.prefsEditor.remove("restore");
		this.task.parentRestorLogin.prefsEditor.commit();	
		dialog.dismiss();	
		 this.task.parentRestorLogin.finish();
      }
	
	
    final RestoreBooksTask task;
	  	  
	

		  
}
