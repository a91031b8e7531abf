/*
 * Validates the registration form on click and starts RegistrationTask when every check passes.
 * The typed texts are first copied into fields of the registration activity, and RegistrationTask
 * reads them from there. These assignments must therefore happen before the task starts.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class RegistrationClickListener implements View.OnClickListener {
	final RWRegistration registration;
	private final EditText usernameField;
	private final EditText passwordField;
	private final EditText confirmField;

	RegistrationClickListener(RWRegistration registration, EditText username, EditText password, EditText confirm) {
		this.registration = registration;
		usernameField = username;
		passwordField = password;
		confirmField = confirm;
	}

	@Override
	public final void onClick(View view) {
		registration.username = usernameField.getText().toString();
		registration.password = passwordField.getText().toString();
		registration.confirmPassword = confirmField.getText().toString();
		// Without a network connection no field is checked, and only the internet error toast
		// appears.
		if (AppUtils.isNetworkAvailable(registration)) {
			// Checks run in this order and stop at the first failure. Input made only of spaces,
			// such as "   ", counts as empty because of trim.
			if(registration.username.trim().length()==0)
			{
				Toast.makeText(registration, registration.getString(R.string.username_error), Toast.LENGTH_SHORT).show();
			}
			else if(registration.password.trim().length()==0)
			{
				Toast.makeText(registration, registration.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
			}
			else if(registration.confirmPassword.trim().length()==0)
			{
				Toast.makeText(registration, registration.getString(R.string.cnfrm_password_error), Toast.LENGTH_SHORT).show();
			}
			else if(!registration.password.equals(registration.confirmPassword))
			{
				Toast.makeText(registration, registration.getString(R.string.match_password_error), Toast.LENGTH_SHORT).show();
			}
			else if(!AppUtils.isValidEmail(registration.username))
			{
				Toast.makeText(registration, registration.getString(R.string.email_format), Toast.LENGTH_SHORT).show();
			}
			else if(registration.password.trim().length()<6)
			{
				// This branch is reached when the trimmed password is under 6 characters, for
				// example "abc12" or " abcde ".
				Toast.makeText(registration, registration.getString(R.string.pwd_length), Toast.LENGTH_SHORT).show();
			}
			else
			{
				new RegistrationTask(registration, registration).execute();
			}
			    
		} else {
			Toast.makeText(registration, registration.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
		}
	}
}
