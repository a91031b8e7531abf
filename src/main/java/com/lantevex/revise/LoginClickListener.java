/*
 * Opens the login screen from the home activity on click, after printing a trace line to standard
 * output.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final ReviseWiseHome home;

    LoginClickListener(ReviseWiseHome rwh) {
        home = rwh;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("Login");
        Intent intent = new Intent(home, RWHomeLogin.class);
        home.startActivity(intent);
    }
}
