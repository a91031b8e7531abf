/*
 * Off the UI thread, writes a bitmap to a file, keeps that file's path on the activity and in
 * preferences under "user_imagepath", and reads the file back as a bitmap; on the UI thread it
 * then shows that bitmap in the profile image view. A "Loading" dialog that can't be cancelled
 * stays up from onPreExecute until onPostExecute.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class ImageLoadTask extends
		AsyncTask<Bitmap, Void, String> {
	final UserProfileActivity activity;
	Bitmap bitmap;

	private final ProgressDialog progressDialog;

	ImageLoadTask(final UserProfileActivity act) {
		activity = act;
		progressDialog = new ProgressDialog(act);
		bitmap = null;
	}

	@Override
	protected final String doInBackground(final Bitmap... param) {
		String path = UserProfileActivity.saveBitmapToFile(param[0]);
		activity.imagePath = path;

		// The path is committed before decoding, so preferences point to the new file even if
		// showing it fails later.
		activity.prefsEditor.putString("user_imagepath", path);
		activity.prefsEditor.commit();

		File f = new File(path);
		FileInputStream streamIn = null;

		try {
			streamIn = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bitmap = BitmapFactory.decodeStream(streamIn);

		return path;
	}

	@Override
	protected final void onPostExecute(final String result) {
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			activity.profileImage.setImageBitmap(bitmap);
			System.out.println("path in post execute");
		} catch (Exception e) {
		}
	}

	@Override
	protected final void onPreExecute() {
		progressDialog.show();
		progressDialog.setMessage("Loading");
		progressDialog.setCancelable(false);
	}
}
