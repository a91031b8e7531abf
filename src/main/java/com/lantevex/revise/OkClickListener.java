/*
 * Click handler for the OK button of CheckAvailabilityTask's unavailable-books dialog; like the
 * cancel handler, it only dismisses the dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class OkClickListener implements OnClickListener
{
	final CheckAvailabilityTask task;
	private final Dialog dialog;
	
	OkClickListener(CheckAvailabilityTask task, Dialog dialog)
	{
		this.task = task;
		this.dialog = dialog;
	}
	
	public final void onClick(View v1)
	{
		dialog.dismiss() ;
	}
}
