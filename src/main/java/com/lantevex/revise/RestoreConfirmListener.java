/*
 * Handles Yes in the restore confirmation: starts RestoreBooksTask2 for the parent's activity and
 * then dismisses the dialog, while the task shows its own progress dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class RestoreConfirmListener implements View.OnClickListener {
    final RestoreClickListener parent;
    private final Dialog dialog;

    RestoreConfirmListener(RestoreClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        new RestoreBooksTask2(parent.activity, (byte) 0).execute(new Void[0]);
        dialog.dismiss();
    }
}
