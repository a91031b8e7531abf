/*
 * Logs the user out when the confirmation is accepted: it clears the stored registration flag,
 * shows login instead of logout on the home screen, and closes the dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class LogoutConfirmListener implements View.OnClickListener {
    private final Dialog dialog;
    final LogoutDialogClickListener owner;

    LogoutConfirmListener(LogoutDialogClickListener listener, Dialog dialog1) {
        owner = listener;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        owner.home.editor.putBoolean("userRegister", false);
        owner.home.editor.commit();
        owner.home.loginButton.setVisibility(View.VISIBLE);
        owner.home.logoutButton.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
