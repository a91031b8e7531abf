/*
 * Deletes the file or directory at the given path in the background behind a "Preparing
 * result...." dialog. Then, on the UI thread, it opens RWReportTab with request code 1, passing
 * the test, attempt and book identifiers and the section path.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.alberix.revise.util.AppUtils;

import java.io.File;

final class ResultLoadTask extends AsyncTask<String, Void, Void> {

	final ReviseWiseafterEndTest test;

	ProgressDialog progressDialog;

	ResultLoadTask(final ReviseWiseafterEndTest test1) {
		test = test1;
		progressDialog = new ProgressDialog(test1);

	}

	@Override
	protected final Void doInBackground(final String... params) {
		String pathToDelete = params[0];
		File f = new File(pathToDelete);
		AppUtils.deleteRecursively(f);
		return null;
	}

	@Override
	protected final void onPostExecute(final Void result) {
		// The deletion has finished by this point, because onPostExecute runs only after
		// doInBackground returns.
		progressDialog.dismiss();
		Intent intent = new Intent(test, RWReportTab.class);

		intent.putExtra("testId", test.testId);
		intent.putExtra("test_title", test.testTitle);
		intent.putExtra("attemptID", test.attemptId);
		intent.putExtra("testBookId", test.testBookId);
		intent.putExtra("sectionPath", test.sectionPathValue);

		test.startActivityForResult(intent, 1);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {

		progressDialog.setMessage("Preparing result....");
		progressDialog.show();
		super.onPreExecute();
	}

}
