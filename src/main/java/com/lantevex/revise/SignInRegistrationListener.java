/*
 * Opens RWRegistration for a result with request code 1, forwarding the login screen's total value
 * as the "total" extra.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class SignInRegistrationListener
    implements android.view.View.OnClickListener {

    SignInRegistrationListener(RWLogin rwlogin) {
        super();
        login = rwlogin;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(login, RWRegistration.class);
        intent.putExtra("total", login.total);
        login.startActivityForResult(intent, 1);
    }

    final RWLogin login;
}
