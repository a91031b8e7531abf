/*
 * Builds and shows a logout confirmation from a shared dialog layout, relabelling its two buttons
 * "Logout" and "No". Each click creates a fresh dialog and gives both listeners that dialog so
 * either one can dismiss it.
 */
package com.lantevex.revise;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mgh.revise.R;

final class LogoutDialogClickListener implements View.OnClickListener {
    final ReviseWiseHome home;

    LogoutDialogClickListener(ReviseWiseHome rwh) {
        home = rwh;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(home);
        // Feature 1 is the no-title window feature, and it has to be requested before
        // setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.custom_dialog);
        // Back presses and outside touches leave the dialog open, so only its two buttons close
        // it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Full width, with the height wrapping the content.
        window.setLayout(-1, -2);
        Button button = (Button)dialog.findViewById(R.id.okButton);
        Button button1 = (Button)dialog.findViewById(R.id.cancle);
        TextView textview = (TextView)dialog.findViewById(R.id.congratz);
        ((TextView)dialog.findViewById(R.id.details)).setVisibility(View.GONE);
        button1.setVisibility(View.VISIBLE);
        textview.setText("Are You Sure to Logout?");
        button.setText("Logout");
        button1.setText("No");
        dialog.show();
        button.setOnClickListener(new LogoutConfirmListener(this, dialog));
        button1.setOnClickListener(new LogoutCancelListener(this, dialog));
    }
}
