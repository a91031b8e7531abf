/*
 * Click handler that closes the dialog it was given at construction, whatever view was clicked.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener2 implements View.OnClickListener {

	final ReviseWisePDFActivity activity;

	private final Dialog dialog;

	DialogDismissListener2(final ReviseWisePDFActivity activity,
			Dialog dialog_) {
		this.activity = activity;
		dialog = dialog_;
	}

	@Override
	public final void onClick(View p1) {
		dialog.dismiss();
	}

}
