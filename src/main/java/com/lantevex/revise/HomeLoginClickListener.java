/*
 * Validates the home login form and, when it passes and a network is available, starts a
 * HomeLoginTask; each failed check shows a toast and stops. Checks run in order: empty username,
 * empty password, email pattern, password length, then connectivity.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class HomeLoginClickListener
    implements android.view.View.OnClickListener
{

    HomeLoginClickListener(RWHomeLogin rwhomelogin)
    {
        super();
        login = rwhomelogin;
    }

    public final void onClick(View view)
    {
        // Stored on the activity so HomeLoginTask can read them from its background thread.
        login.username = login.usernameField.getText().toString().trim();
        login.password = login.passwordField.getText().toString().trim();
        if(login.username.equalsIgnoreCase(""))
        {
            Toast.makeText(login, login.getString(R.string.username_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if(login.password.equalsIgnoreCase(""))
        {
            Toast.makeText(login, login.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if(!login.username.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+"))
        {
            Toast.makeText(login, login.getString(R.string.email_format), Toast.LENGTH_SHORT).show();
            return;
        }
        // Length counts trimmed characters, so a five-character password such as "pass1" is
        // rejected here.
        if(login.password.trim().length() < 6)
        {
            Toast.makeText(login, login.getString(R.string.pwd_length), Toast.LENGTH_SHORT).show();
            return;
        }
            // Connectivity is checked last, so form errors are reported even when offline.
            if(AppUtils.isNetworkAvailable(login))
            {
                (new HomeLoginTask(login,(byte)0)).execute(new Void[0]);
                return;
            } else
            {
                Toast.makeText(login, login.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                return;
            }
    }

    final RWHomeLogin login;
}
