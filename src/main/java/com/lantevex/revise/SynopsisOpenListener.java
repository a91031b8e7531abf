/*
 * On click, closes the dialog and opens ReviseWiseSynopsis for a single test, passing the
 * EpubActivity's test id, position, storage path and book details. It then finishes that activity
 * so it is not left behind.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class SynopsisOpenListener
	implements android.view.View.OnClickListener
{
	final EpubActivity activity;
	private final Dialog dialog;

	SynopsisOpenListener(EpubActivity epubactivity, Dialog dialog1)
	{
		activity = epubactivity;
		dialog = dialog1;
	}

	public final void onClick(View view)
	{
		dialog.dismiss();
		Intent intent = new Intent(activity, ReviseWiseSynopsis.class);
		intent.putExtra("testId", activity.testId);
		intent.putExtra("testIdSelection", "single");
		intent.putExtra("position", activity.vectorIndex);
		intent.putExtra("internalMemoryPath", activity.internalMemoryPath);
		intent.putExtra("testBookId", activity.testBookId);
		intent.putExtra("testBookCategory", activity.testBookCategory);
		intent.putExtra("createTest", activity.createTest);
		activity.startActivity(intent);
		// Finishing removes the reader from the back stack, so Back from the synopsis skips it.
		activity.finish();
	}
}
