/*
 * Reads the registration form into fields of the register screen, validates them, and starts a
 * RegisterTask when all checks pass. Network availability is checked first, so offline users see
 * only the connection toast. Then empty username, empty password, empty confirmation, mismatched
 * passwords, email format and password length are checked in that order, and each failure shows a
 * toast and returns.
 */
package com.lantevex.revise;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class RegisterClickListener
    implements android.view.View.OnClickListener
{

    RegisterClickListener(RWHomeRegister rwhomeregister, EditText edittext, EditText edittext1, EditText edittext2)
    {
        super();
        register = rwhomeregister;
        usernameField = edittext;
        passwordField = edittext1;
        confirmField = edittext2;
    }

    public final void onClick(View view)
    {
        // Values are stored untrimmed; the checks below trim only for their tests, so RegisterTask
        // receives the raw text.
        register.username = usernameField.getText().toString();
        register.password = passwordField.getText().toString();
        register.confirmPassword = confirmField.getText().toString();
        if(AppUtils.isNetworkAvailable(register))
        {
            if(register.username.trim().length() == 0)
            {
                Toast.makeText(register, register.getString(R.string.username_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if(register.password.trim().length() == 0)
            {
                Toast.makeText(register, register.getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if(register.confirmPassword.trim().length() == 0)
            {
                Toast.makeText(register, register.getString(R.string.cnfrm_password_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // Compared untrimmed, so "secret1" and "secret1 " differ even though both pass the
            // empty checks.
            if(!register.password.equals(register.confirmPassword))
            {
                Toast.makeText(register, register.getString(R.string.match_password_error), Toast.LENGTH_SHORT).show();
                return;
            }
            if(!AppUtils.isValidEmail(register.username))
            {
                Toast.makeText(register, register.getString(R.string.email_format), Toast.LENGTH_SHORT).show();
                return;
            }
            // Length counts trimmed characters, so "abc12 " counts as 5 and is rejected; on
            // success the screen is passed to RegisterTask both as the register screen and as its
            // activity.
            if(register.password.trim().length() < 6)
            {
                Toast.makeText(register, register.getString(R.string.pwd_length), Toast.LENGTH_SHORT).show();
                return;
            } else
            {
                (new RegisterTask(register, register)).execute(new Void[0]);
                return;
            }
        } else
        {
            Toast.makeText(register, register.getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            return;
        }
    }

    final RWHomeRegister register;
    private final EditText confirmField;
    private final EditText passwordField;
    private final EditText usernameField;
}
