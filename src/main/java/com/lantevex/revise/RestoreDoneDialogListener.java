/*
 * Ok button of the restored-books list: removes and commits the "restore" preference that was set
 * when the restore began, then closes the dialog.
 */
package com.lantevex.revise;

import android.content.DialogInterface;

final class RestoreDoneDialogListener implements DialogInterface.OnClickListener {
    final RestoreBooksTask2 task;

    RestoreDoneDialogListener(RestoreBooksTask2 task2) {
        this.task = task2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
    	task.activity.prefsEditor.remove("restore");
		task.activity.prefsEditor.commit();
        dialog.dismiss();
    }
}
