/*
 * Dismisses the registration dialog it was given on click and leaves the registration screen open,
 * unlike the OK listener.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener2 implements View.OnClickListener{
	final RegistrationTask task;
	private final Dialog dialog;
	DialogCancelListener2(RegistrationTask task, Dialog dialog) {
		this.task = task;
		this.dialog=dialog;
	}

	@Override
	public final void onClick(View view) {
	    
	    dialog.dismiss();
	}
}
