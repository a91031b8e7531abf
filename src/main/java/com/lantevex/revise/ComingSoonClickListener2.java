/*
 * Click handler that only shows a long toast announcing the feature as coming soon; it changes no
 * state.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

final class ComingSoonClickListener2 implements View.OnClickListener{
	final ReviseWisePDFActivity activity;

	ComingSoonClickListener2(ReviseWisePDFActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Toast.makeText(activity, "Implementing soon!!", Toast.LENGTH_LONG).show();
	}
}
