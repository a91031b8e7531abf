/*
 * Closes the logout confirmation dialog without changing the stored login flag or the home
 * screen's buttons.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class LogoutCancelListener implements View.OnClickListener {
    final LogoutDialogClickListener owner;
    private final Dialog dialog;

    LogoutCancelListener(LogoutDialogClickListener listener, Dialog dialog1) {
        owner = listener;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
