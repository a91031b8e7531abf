/*
 * Records the spinner's chosen item text and its position on the profile activity as pendingSchool
 * and pendingCount, which UploadResultRunnable stores after a successful upload.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.AdapterView;

final class ClassSpinnerListener implements
		AdapterView.OnItemSelectedListener {

	final UserProfileActivity activity;

	ClassSpinnerListener(final UserProfileActivity activity1) {
		activity = activity1;
	}

	public final void onItemSelected(final AdapterView<?> parent,
			final View view, final int pos, final long id) {
		activity.pendingSchool = parent.getItemAtPosition(pos).toString();
		activity.pendingCount = pos;
	}

	/**
	 * Leaves the last chosen text and position in place.
	 */
	public final void onNothingSelected(final AdapterView<?> arg0) {

	}

}
