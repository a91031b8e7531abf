/*
 * Click handler that closes the Dialog passed to its constructor, whichever view is clicked.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener3
	implements android.view.View.OnClickListener
{
	final EpubActivity activity;
	private final Dialog dialog;

	DialogDismissListener3(EpubActivity epubactivity, Dialog dialog1)
	{
		activity = epubactivity;
		dialog = dialog1;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
	}
}
