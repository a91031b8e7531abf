/*
 * Expands the group content panel. The show button is hidden, the hide button shown, and the
 * content drawn from the activity reached through the parent listener.
 */
package com.lantevex.revise;

import android.view.View;

final class ShowAnswerRunnable implements Runnable {

	final ShowAnswerClickListener parent;

	ShowAnswerRunnable(ShowAnswerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {

		parent.activity.showContentButton.setVisibility(View.GONE);
		parent.activity.hideContentButton
				.setVisibility(View.VISIBLE);

		// Content must be non-blank, and neither it nor the group title may be the literal "null";
		// otherwise the scroll area stays hidden.
		if (parent.activity.contentFile.trim().length() != 0
				&& !(parent.activity.groupTitle
						.equalsIgnoreCase("null") || parent.activity.contentFile
						.equalsIgnoreCase("null"))) {

			parent.activity.groupDetailView
					.setText(parent.activity.groupTitle);
			parent.activity.contentScroll.setVisibility(View.VISIBLE);
			// A .pdf gets only the title and a visible scroll area. An html file name opens as a
			// file, and anything else is drawn as inline html text.
			if (!(parent.activity.contentFile.endsWith(".pdf"))) {

				if (parent.activity.contentFile.endsWith(".html")
						|| parent.activity.contentFile.endsWith(".htm")) {
					parent.activity.showHtmlFile();
				} else {
					parent.activity.showHtmlText();
				}
			}

		} else {
			parent.activity.contentScroll.setVisibility(View.GONE);
		}
		

	}


}
