/*
 * Starts RWHomeRegister from the home login screen for a result with request code 1;
 * DialogOkListener later returns result 1 from that screen.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class HomeRegisterListener
    implements android.view.View.OnClickListener {

    HomeRegisterListener(RWHomeLogin rwhomelogin) {
        super();
        login = rwhomelogin;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(login, RWHomeRegister.class);
        login.startActivityForResult(intent, 1);
    }

    final RWHomeLogin login;
}
