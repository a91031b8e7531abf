/*
 * Reads the four edit fields into the activity's pending fields and checks them in order. Only
 * when every check passes does it start ProfileUploadTask.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;

final class ProfileSaveClickListener implements View.OnClickListener {
	final UserProfileActivity activity;

	ProfileSaveClickListener(final UserProfileActivity act) {
		activity = act;
	}

	public final void onClick(final View v) {

		activity.pendingNote = activity.nameEdit.getText().toString();
		activity.pendingPath = activity.schoolEdit.getText().toString();
		activity.pendingName = activity.cityEdit.getText().toString();
		activity.pendingCity = activity.emailEdit.getText().toString();

		// Checks stop at the first failure: empty name, then empty email text (held in
		// pendingCity), then an email that AppUtils rejects. Each failure shows a toast and
		// focuses a field. A value of only spaces is not empty and passes these checks.
		if (activity.pendingNote.equalsIgnoreCase("")) {

			Toast.makeText((activity.getApplicationContext()),
					"Please enter name", Toast.LENGTH_SHORT).show();

			activity.nameEdit.requestFocus();

		} else {
			if (activity.pendingCity.equalsIgnoreCase("")) {
				Toast.makeText((activity.getApplicationContext()),
						"Please enter email", Toast.LENGTH_SHORT).show();
				activity.cityEdit.requestFocus();

			} else if (!AppUtils.isValidEmail(activity.pendingCity)) {
				Toast.makeText((activity.getApplicationContext()),
						"Please enter valid Email Id", Toast.LENGTH_LONG)
						.show();
				activity.cityEdit.requestFocus();
			} else {
				new ProfileUploadTask(activity).execute();
			}
		}

	}
}
