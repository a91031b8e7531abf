/*
 * When clicked, shows a dialog that offers the camera or the phone as the photo source and hands
 * the choice to PhotoSourceDialogListener.
 */
package com.lantevex.revise;

import android.app.AlertDialog;
import android.view.View;

final class PhotoPickerClickListener implements View.OnClickListener {

	final UserProfileActivity activity;

	PhotoPickerClickListener(final UserProfileActivity activity1) {
		activity = activity1;
	}

	public final void onClick(final View v) {
		// Item order matters: index 0 starts the camera and index 1 the gallery in
		// PhotoSourceDialogListener.
		final CharSequence[] items = new CharSequence[] {
				"Create from Camera", "Create from phone" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Make your selection");
		builder.setItems(items, new PhotoSourceDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
