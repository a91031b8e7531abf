/*
 * Shows the internet_error string as a short toast, using the application context of the
 * ProfileUploadTask's activity; it must run on the UI thread.
 */
package com.lantevex.revise;

import android.widget.Toast;

import com.mgh.revise.R;

final class InternetErrorToast implements Runnable {
    final ProfileUploadTask owner;

    InternetErrorToast(ProfileUploadTask task) {
        this.owner = task;
    }

    public final void run() {
        Toast.makeText(this.owner.activity.getApplicationContext(), R.string.internet_error, Toast.LENGTH_SHORT).show();
    }
}
