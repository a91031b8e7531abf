/*
 * Starts the restore flow from the books screen. Without a network connection it only shows an
 * error toast, and an unregistered user is sent to RestoreLogin. A registered user gets a
 * full-width custom dialog asking for confirmation: Yes starts RestoreBooksTask2 through
 * RestoreConfirmListener, and No just dismisses the dialog.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class RestoreClickListener implements View.OnClickListener {
    final ReviseWiseSFOMyBooksActivity activity;

    RestoreClickListener(ReviseWiseSFOMyBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        if (AppUtils.isNetworkAvailable((Context) activity)) {
            // userRegistered is read at click time, so a change made elsewhere takes effect on the
            // next click.
            if (activity.userRegistered) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_dialog);
                // Back presses and outside taps cannot close the dialog; only Yes or No can.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // The width fills the screen and the height wraps the content, with the window
                // centred.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                Button button = (Button) dialog.findViewById(R.id.okButton);
                Button cancle = (Button) dialog.findViewById(R.id.cancle);
                TextView textView = (TextView) dialog
                        .findViewById(R.id.congratz);
                TextView details = (TextView) dialog
                        .findViewById(R.id.details);
                // For this confirmation the layout's details view is hidden and its cancel button
                // is made visible.
                details.setVisibility(View.GONE);
                cancle.setVisibility(View.VISIBLE);
                textView.setText("You should use this option if you have deleted the content or the application by mistake. Restoration of the books will result in downloading the purchased books again from the server. You can Restore your content only 2 times.Do you want to continue with restoration?");
                button.setText("Yes");
                cancle.setText("No");
                dialog.show();
                // Attaching the listeners after show() still works, because clicks are delivered
                // on this UI thread only after onClick returns.
                button.setOnClickListener(new RestoreConfirmListener( this, dialog));
                cancle.setOnClickListener(new RestoreCancelListener(this,
                        dialog));
            } else {
                Intent i = new Intent(activity, RestoreLogin.class);
                activity.startActivity(i);
            }
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.internet_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
