/*
 * Button listener that closes the dialog it was given; it keeps the registration task reference
 * but does not read it when clicked.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener
    implements android.view.View.OnClickListener
{

    DialogCancelListener(RegisterTask registertask, Dialog dialog1)
    {
        super();
        task = registertask;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    final RegisterTask task;
    private final Dialog dialog;
}
