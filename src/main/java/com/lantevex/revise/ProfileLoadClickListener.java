/*
 * Switches the profile screen into edit mode. It reads the saved profile from preferences into the
 * activity's saved fields, fills and shows the edit fields, and loads the saved image file into
 * the image view. It also sets the class spinner, hides the read-only text views and the edit
 * button, and shows the save button. UploadResultRunnable makes the opposite switch after a
 * successful upload.
 */
package com.lantevex.revise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

final class ProfileLoadClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileLoadClickListener(final UserProfileActivity act) {
		activity = act;
	}

	public final void onClick(final View v) {
		// Each key falls back to an empty string when nothing has been saved under it yet.
		activity.savedEmail = activity.prefs.getString("user_email",
				"");
		activity.savedCity = activity.prefs.getString("user_city",
				"");
		activity.savedSchool = activity.prefs.getString(
				"user_school", "");
		activity.savedClass = activity.prefs.getString("user_class",
				"");
		activity.savedName = activity.prefs.getString("user_name",
				"");
		activity.savedImagePath = activity.prefs.getString(
				"user_imagepath", "");
		activity.profileImage.setClickable(true);

		activity.emailEdit.setVisibility(View.VISIBLE);
		activity.emailEdit.setText(activity.savedEmail);
		activity.cityEdit.setVisibility(View.VISIBLE);
		activity.cityEdit.setText(activity.savedCity);
		activity.nameEdit.setVisibility(View.VISIBLE);
		activity.nameEdit.setText(activity.savedName);
		activity.schoolEdit.setVisibility(View.VISIBLE);
		activity.schoolEdit.setText(activity.savedSchool);

		Bitmap loaded = BitmapFactory.decodeFile(activity.savedImagePath);
		activity.profileImage.setImageBitmap(loaded);
		// Uses the activity's existing classPosition, not a value read from preferences here.
		activity.classSpinner.setSelection(activity.classPosition);

		activity.emailText.setVisibility(View.GONE);
		activity.cityText.setVisibility(View.GONE);
		activity.nameText.setVisibility(View.GONE);
		activity.schoolText.setVisibility(View.GONE);

		activity.saveButton.setVisibility(View.VISIBLE);
		activity.editButton.setVisibility(View.GONE);

	}
}
