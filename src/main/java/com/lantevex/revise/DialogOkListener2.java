/*
 * When OK is pressed in the registration dialog, ends the registration screen with result code 1
 * and an empty intent.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class DialogOkListener2 implements View.OnClickListener {
	final RegistrationTask task;

	DialogOkListener2(RegistrationTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		Intent resultIndent = new Intent();
		task.registration.setResult(1, resultIndent);
		task.registration.finish();
	}
}
