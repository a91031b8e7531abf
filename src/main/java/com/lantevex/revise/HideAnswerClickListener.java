/*
 * Collapses the group content panel. It swaps the hide button for the show button and, when the
 * question has non-blank content, resets the detail title and hides the scroll area.
 */
package com.lantevex.revise;

import android.view.View;

final class HideAnswerClickListener implements View.OnClickListener {
	final ReviseWisePDFActivity activity;

	HideAnswerClickListener(ReviseWisePDFActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showContentButton.setVisibility(View.VISIBLE);
		activity.hideContentButton.setVisibility(View.GONE);
		if (activity.contentFile.trim().length() != 0) {
			activity.groupDetailView.setText(activity.groupTitle);
			activity.contentScroll.setVisibility(View.GONE);
		}
		
		
	}
}
