/*
 * Validates the sign-in form of RWLogin and starts a SignInTask when every check passes and a
 * network is reachable; each failure shows a toast and returns. Checks run in order: empty
 * username, empty password, email format, then password length.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class SignInClickListener
    implements android.view.View.OnClickListener {

    SignInClickListener(RWLogin rwlogin) {
        super();
        login = rwlogin;
    }

    @Override
    public final void onClick(View view) {
        // Trimmed values are stored on the activity, where SignInTask reads them.
        login.username = login.userNameEditText.getText().toString().trim();
        login.password = login.passwordEditText.getText().toString().trim();
        if (login.username.equalsIgnoreCase("")) {
            Toast.makeText(login, login.getString(R.string.username_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (login.password.equalsIgnoreCase("")) {
            Toast.makeText(login, login.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!AppUtils.isValidEmail(login.username)) {
            Toast.makeText(login, login.getString(R.string.email_format), Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a trimmed password of five characters such as "pass1" is rejected.
        if (login.password.trim().length() < 6) {
            Toast.makeText(login, login.getString(R.string.pwd_length), Toast.LENGTH_SHORT).show();
            return;
        }
        // The network check comes last, so form errors are reported even when offline.
        if (AppUtils.isNetworkAvailable(login)) {
            (new SignInTask(login, (byte) 0)).execute(new Void[0]);
            return;
        } else {
            Toast.makeText(login, login.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            return;
        }
    }

    final RWLogin login;
}
