/*
 * Runs on the UI thread with the status code from ProfileUploadTask. Only for 200 does it switch
 * the screen back to display mode, copy the pending values into the text views, commit them to
 * preferences together with the class, class position and image path, and show a success toast.
 * Any other code changes nothing, so the edit fields stay open.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

final class UploadResultRunnable implements Runnable {

	final ProfileUploadTask task;
	private final int resultCode;

	UploadResultRunnable(final ProfileUploadTask task1, final int val) {
		task = task1;
		resultCode = val;
	}

	public final void run() {
		if (resultCode == 200) {
			task.activity.profileImage.setClickable(false);
			task.activity.emailEdit.setVisibility(View.GONE);
			task.activity.cityEdit.setVisibility(View.GONE);
			task.activity.nameEdit.setVisibility(View.GONE);
			task.activity.schoolEdit.setVisibility(View.GONE);
			task.activity.emailText.setVisibility(View.VISIBLE);
			// Each text view gets the text read from its matching edit field; emailText takes
			// pendingCity, which held emailEdit's text.
			task.activity.emailText.setText(task.activity.pendingCity);
			task.activity.cityText.setVisibility(View.VISIBLE);
			task.activity.cityText.setText(task.activity.pendingName);
			task.activity.nameText.setVisibility(View.VISIBLE);
			task.activity.nameText.setText(task.activity.pendingNote);
			task.activity.schoolText.setVisibility(View.VISIBLE);
			task.activity.schoolText.setText(task.activity.pendingPath);
			task.activity.saveButton.setVisibility(View.GONE);
			task.activity.editButton.setVisibility(View.VISIBLE);

			// These keys are the ones ProfileLoadClickListener reads, so the next edit starts from
			// these values.
			task.activity.prefsEditor.putString("user_email",
					task.activity.pendingCity);
			task.activity.prefsEditor.putString("user_city",
					task.activity.pendingName);
			task.activity.prefsEditor.putString("user_school",
					task.activity.pendingPath);
			task.activity.prefsEditor.putString("user_name",
					task.activity.pendingNote);
			task.activity.prefsEditor.putString("user_class",
					task.activity.pendingSchool);
			task.activity.prefsEditor.putInt("class_position",
					task.activity.pendingCount);
			task.activity.prefsEditor.putString("user_imagepath",
					task.activity.imagePath);
			task.activity.prefsEditor.commit();
			Toast.makeText(task.activity.getApplicationContext(),
					"Profile uploaded successfully", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
