/*
 * Opens RWResetPassword from the login screen for a result under request code 1, which the login
 * screen receives when that screen finishes.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class SignInResetPasswordListener
    implements android.view.View.OnClickListener {

    SignInResetPasswordListener(RWLogin rwlogin) {
        super();
        login = rwlogin;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(login, RWResetPassword.class);
        login.startActivityForResult(intent, 1);
    }

    final RWLogin login;
}
