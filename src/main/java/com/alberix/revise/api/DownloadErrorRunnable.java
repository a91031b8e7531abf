/*
 * Reports a failed book download with a long toast. It then deletes the partly written file held
 * in ApiClient.downloadedFile and clears that reference, so a second run deletes nothing.
 */
package com.alberix.revise.api;

import android.content.Context;
import android.widget.Toast;

import com.mgh.revise.R;

final class DownloadErrorRunnable implements Runnable {
	private final Context context;

	DownloadErrorRunnable(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void run() {
		Toast.makeText(context, R.string.Error_in_downloading_the_book, Toast.LENGTH_LONG).show();
		if (ApiClient.downloadedFile != null) {
			ApiClient.downloadedFile.delete();
			ApiClient.downloadedFile = null;
		}
	}
}
