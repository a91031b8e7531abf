/*
 * On click, checks for a network and copies the typed e-mail into the reset screen's userName
 * field, which ResetPasswordTask reads. It starts that task only when the address matches the
 * pattern.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

/**
 * Validates the entered e-mail and sends a password reset request
 *
 */
 final class ResetEmailClickListener implements View.OnClickListener {

	final RWResetPassword password;
	private final EditText emailField;

	ResetEmailClickListener(RWResetPassword password, EditText email) {
		this.password = password;
		emailField = email;
	}

	@Override
	public final void onClick(View view) {
		if (AppUtils.isNetworkAvailable(password)) {
			password.userName = emailField.getText().toString();
			// The pattern needs a local part, an @, one or more dot-terminated labels and a final
			// run of letters. A domain with no dot fails.
			if (!password.userName.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")) {
				Toast.makeText(password,password.getString(R.string.email_format), Toast.LENGTH_SHORT).show();
			} else if (password.userName.equalsIgnoreCase("")) {
				Toast.makeText(password,password.getString(R.string.username_error), Toast.LENGTH_SHORT).show();
			} else{
				new ResetPasswordTask(password, (byte) (0)).execute();
			}

		} else {
			Toast.makeText(password, password.getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
		}

	}
}
