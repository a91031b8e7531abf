/*
 * Deletes a directory tree off the UI thread. It then closes the report tab with result code 1, so
 * the caller learns the deletion has finished.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.util.AppUtils;

import java.io.File;

/**
 * Delete File
 *
 */
 final class DeleteFilesTask extends AsyncTask<Object, Object, Object> {

	final RWReportTab tab;

	private DeleteFilesTask(RWReportTab tab) {
		this.tab = tab;
	}

	DeleteFilesTask(RWReportTab tab, byte unused) {
		this(tab);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The caller must pass a String[]. Its first element is the path removed, together with
		// everything under it.
		String[] path = (String[]) params;
		System.out.println("deleting");
		File file = new File(path[0]);
		AppUtils.deleteRecursively(file);

		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		Intent intent = new Intent();
		tab.setResult(1, intent);
		tab.finish();
	}

}
