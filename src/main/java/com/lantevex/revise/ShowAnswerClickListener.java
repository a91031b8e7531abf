/*
 * Opens the group content panel by posting a ShowAnswerRunnable, which reaches the activity
 * through this listener, to the UI thread.
 */
package com.lantevex.revise;

import android.view.View;

final class ShowAnswerClickListener implements View.OnClickListener {
	final ReviseWisePDFActivity activity;

	ShowAnswerClickListener(ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		activity.runOnUiThread(new ShowAnswerRunnable(this));

	}
}
