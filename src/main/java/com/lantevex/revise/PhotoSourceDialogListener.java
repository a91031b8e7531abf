/*
 * Turns the chosen dialog item into an activity launch for a photo: index 0 starts the camera in
 * portrait with request code 2, index 1 opens an image picker through a chooser with request code
 * 1, and any other index does nothing.
 */
package com.lantevex.revise;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.MediaStore;

final class PhotoSourceDialogListener implements
		DialogInterface.OnClickListener {
	final PhotoPickerClickListener click;

	PhotoSourceDialogListener(final PhotoPickerClickListener click1) {
		click = click1;
	}

	public final void onClick(final DialogInterface dialogInterface,
			final int item) {
		// The dialog is closed first, before another activity comes up.
		dialogInterface.dismiss();
		if (item == 0) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("android.intent.extra.screenOrientation",
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			click.activity.startActivityForResult(intent, 2);
		} else {
			if (item == 1) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				click.activity.startActivityForResult(Intent.createChooser(intent,
						"Escolha uma Foto"), 1);
			}
		}
	}
}
