/*
 * Shows a short success toast on the registration screen. RegistrationTask runs it on the UI
 * thread after a successful reply.
 */
package com.lantevex.revise;

import android.widget.Toast;

final class RegistrationSuccessToast implements Runnable {
	final RegistrationTask task;

	RegistrationSuccessToast(RegistrationTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(
				task.registration,
				"Congratulations! You have been successfully registered. Please remember your email and password.",
				Toast.LENGTH_SHORT).show();
	}
}
