/*
 * Sends the edited profile to the server off the UI thread, with a progress dialog shown from
 * onPreExecute to onPostExecute. uploadProfile reads the image at activity.imagePath as Base64.
 * When a network is available it calls ApiClient.updateProfile and posts the returned status code
 * to UploadResultRunnable on the UI thread; without a network it posts InternetErrorToast instead.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

import java.io.FileInputStream;

public final class ProfileUploadTask extends
		AsyncTask<Void, Void, Void> {
	final UserProfileActivity activity;

	private ProgressDialog progressDialog;

	public ProfileUploadTask(final UserProfileActivity app) {
		activity = app;
	}

	private Void uploadProfile() {

		String image = "";
		// If the file can't be read, the exception is ignored and the upload still goes ahead with
		// image as an empty string.
		try {

			FileInputStream fis = new FileInputStream(activity.imagePath);
			image = AppUtils.encodeBase64(
					UserProfileActivity.readStreamBytes(fis));

		} catch (Exception e) {

		}
		if (AppUtils
				.isNetworkAvailable(activity.getApplicationContext())) {
			int val = ApiClient.updateProfile(
					activity.pendingNote, activity.pendingSchool,
					activity.pendingPath, activity.pendingName, image,
					"JPEG", activity);

			activity.runOnUiThread(new UploadResultRunnable(this, val));
		} else {

			activity.runOnUiThread(new InternetErrorToast(this));
		}

		return null;
	}

	@Override
	protected final Void doInBackground(final Void... arg0) {
		return uploadProfile();
	}

	@Override
	protected final void onPostExecute(final Void result) {
		try {
			// The field is cleared after dismissal, so a later call finds nothing to dismiss.
			if ((progressDialog != null) && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.show();
		progressDialog.setMessage("Please wait...");
		progressDialog.setContentView(R.layout.progress_dialog);
		super.onPreExecute();
	}
}
