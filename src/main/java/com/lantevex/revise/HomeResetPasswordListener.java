/*
 * Starts RWResetPassword from the home login screen for a result, using request code 1, the same
 * code the register screen uses.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class HomeResetPasswordListener
    implements android.view.View.OnClickListener {

    HomeResetPasswordListener(RWHomeLogin rwhomelogin) {
        super();
        login = rwhomelogin;
    }

    @Override
    public final void onClick(View view) {

        Intent intent = new Intent(login, RWResetPassword.class);
        login.startActivityForResult(intent, 1);
    }

    final RWHomeLogin login;
}
