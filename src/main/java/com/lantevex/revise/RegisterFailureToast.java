/*
 * Runnable that shows a short toast on the register screen, using a string resource id given as a
 * literal; RegisterTask posts it to the UI thread.
 */
package com.lantevex.revise;

import android.widget.Toast;

final class RegisterFailureToast implements Runnable
{

    @Override
    public final void run()
    {
        Toast.makeText(task.register, 2131165257, Toast.LENGTH_SHORT).show();
    }

    RegisterFailureToast(RegisterTask registertask)
    {
        super();
        task = registertask;
    }

    final RegisterTask task;
}
