/*
 * OK-button handler for the registration success dialog: it sets result code 1 with an empty
 * intent on the register screen and then finishes that screen, returning to its caller.
 */
package com.lantevex.revise;

import android.content.Intent;
import android.view.View;

final class DialogOkListener
    implements android.view.View.OnClickListener
{

    DialogOkListener(RegisterTask registertask)
    {
        super();
        task = registertask;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        task.register.setResult(1, intent);
        task.register.finish();
    }

    final RegisterTask task;
}
