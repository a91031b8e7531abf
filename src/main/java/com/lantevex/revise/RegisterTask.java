/*
 * Registers the user in the background and reports the outcome on the register screen.
 * doInBackground calls the registration API with the username and confirmed password, and on HTTP
 * 200 reads the shared record: a subtitle of "0" posts the success toast, and any other value
 * posts the failure toast. onPostExecute then shows a non-cancelable dialog with the record's code
 * on success, a toast with that code for another subtitle, or a generic failure toast for non-200
 * responses.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

final class RegisterTask extends AsyncTask {

    public RegisterTask(RWHomeRegister rwhomeregister, Activity activity1) {
        super();
        activity = null;
        register = rwhomeregister;
        activity = activity1;
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        // The confirmation is sent as the password; RegisterClickListener has already required it
        // to equal the password.
        int i = ApiClient.registerUser(register.username, register.confirmPassword, register);
        System.out.println((new StringBuilder("userName=")).append(register.username).toString());
        String s;
        if (i == 200) {
            register.dataHelper = ReviseRecord.getInstance();
            if (register.dataHelper.getSubtitle().equalsIgnoreCase("0")) {
                // Toasts are posted with runOnUiThread because this method runs on a background
                // thread.
                register.runOnUiThread(new RegisterSuccessToast(this));
                s = "Splash ok";
            } else {
                register.runOnUiThread(new RegisterFailureToast(this));
                s = "Splash not ok";
            }
        } else {
            s = "fail";
        }
        return s;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        super.onPostExecute(s);
        // Dismissed only if still showing, so a dialog that is already closed is left alone.
        if (register.progressDialog.isShowing()) {
            register.progressDialog.dismiss();
        }
        if (s.equalsIgnoreCase("Splash ok")) {
            Dialog dialog = new Dialog(register);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.custom_dialog);
            // Not cancelable, so the user can only leave through the two buttons wired below.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(-1, -2);
            android.widget.Button button = (Button) dialog.findViewById(R.id.okButton);
            android.widget.Button button1 = (Button) dialog.findViewById(R.id.cancle);
            TextView textview = (TextView) dialog.findViewById(R.id.congratz);
            ((TextView) dialog.findViewById(R.id.details)).setVisibility(View.GONE);
            // The record's code text replaces the dialog's message, and the details view is
            // hidden.
            textview.setText(register.dataHelper.getCode());
            button.setText("OK");
            dialog.show();
            // OK sets a result and finishes the register screen; cancel only closes the dialog and
            // leaves the screen open.
            button.setOnClickListener(new DialogOkListener(this));
            button1.setOnClickListener(new DialogCancelListener(this, dialog));
            return;
        }
        if (s.equalsIgnoreCase("Splash not ok")) {
            // dataHelper is set only on a 200 response, which is the only way to reach this
            // branch.
            Toast.makeText(register, register.dataHelper.getCode(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (s.equalsIgnoreCase("fail")) {
            Toast.makeText(register, register.getString(R.string.user_registration_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        register.progressDialog = new ProgressDialog(register);
        register.progressDialog.setMessage("Registrating you to our server");
        register.progressDialog.show();
    }

    final RWHomeRegister register;
    Activity activity;
}
