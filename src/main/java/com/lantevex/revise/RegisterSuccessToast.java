/*
 * Runnable that logs the shared record's code to standard output and shows a fixed
 * registration-success toast on the register screen; RegisterTask runs it on the UI thread.
 */
package com.lantevex.revise;

import android.widget.Toast;

final class RegisterSuccessToast implements Runnable
{

    @Override
    public final void run()
    {
        System.out.println((new StringBuilder("responseBean2.getMsg()=")).append(task.register.dataHelper.getCode()).toString());
		Toast.makeText(task.register, "Congratulations! You have been successfully registered. Please remember your email and password.", Toast.LENGTH_SHORT).show();
    }

    RegisterSuccessToast(RegisterTask registertask)
    {
        super();
        task = registertask;
    }

    final RegisterTask task;
}
