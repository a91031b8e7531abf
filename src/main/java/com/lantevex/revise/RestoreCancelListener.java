/*
 * Handles the No button of the restore confirmation by dismissing that dialog, so no restore is
 * started.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class RestoreCancelListener implements View.OnClickListener {
    final RestoreClickListener parent;
    private final Dialog dialog;

    RestoreCancelListener(RestoreClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
