/*
 * Validates the restore-login form and starts LoginTask once every check passes. The trimmed
 * username and password are stored on the activity before any check runs. The checks run in order,
 * so only the first failure shows a toast.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class RestoreLoginClickListener
  implements View.OnClickListener
{
  final RestoreLogin login;

  RestoreLoginClickListener(RestoreLogin restoreLogin)
  {
    login = restoreLogin;
  }

  @Override
  public final void onClick(View view)
  {
    login.username = login.userNameField.getText().toString().trim();
    login.password = login.passwordField.getText().toString().trim();
    if (login.username.equalsIgnoreCase(""))
    {
      Toast.makeText(login, login.getString(R.string.username_error), Toast.LENGTH_SHORT).show();
    }
    else if (login.password.equalsIgnoreCase(""))
    {
      Toast.makeText(login, login.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
    }
    else if (!AppUtils.isValidEmail(login.username))
    {
      Toast.makeText(login, login.getString(R.string.email_format), Toast.LENGTH_SHORT).show();
    }
    else if (login.password.trim().length() < 6)
    {
      Toast.makeText(login, login.getString(R.string.pwd_length), Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The network is checked last, so an offline user still sees form errors first.
      boolean networkAvailable = AppUtils.isNetworkAvailable(login);
      if (networkAvailable)
        new LoginTask(login).execute(new Void[0]);
      else
        Toast.makeText(login, login.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
    }
  }
}
