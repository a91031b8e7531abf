/*
 * Shows the already-registered toast on the registration screen. RegistrationTask posts it to the
 * UI thread when the reply signals failure.
 */
package com.lantevex.revise;

import android.widget.Toast;

import com.mgh.revise.R;

final class RegistrationFailureToast implements Runnable {
	final RegistrationTask task;

	RegistrationFailureToast(RegistrationTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(task.registration, R.string.user_already_registered,
				Toast.LENGTH_SHORT).show();
	}
}
