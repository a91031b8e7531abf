/*
 * Signs in from RWLogin in the background, with a progress dialog shown during the call. On HTTP
 * 200 with a record subtitle of "0", the email, password and a login flag are committed to
 * preferences. onPostExecute closes the login screen on success, shows the record's code in a
 * toast for another subtitle, and shows a generic failure toast for any other status.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

final class SignInTask extends AsyncTask {

    private SignInTask(RWLogin rwlogin) {
        super();
        login = rwlogin;
    }

    /**
     * The byte argument is ignored; it only opens the private constructor to SignInClickListener.
     */
    SignInTask(RWLogin rwlogin, byte unused) {
        this(rwlogin);
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        String string = null;
        int value = ApiClient.signIn(login.username, login.password, login);
        if (value == 200) {
            login.dataStore = ReviseRecord.getInstance();
            if (login.dataStore.getSubtitle().equalsIgnoreCase("0")) {
                login.prefsEditor.putString("userEmail", login.username);
                login.prefsEditor.putString("password", login.password);
                login.prefsEditor.putBoolean("login", true);
                // commit writes synchronously, which is acceptable here because this runs off the
                // UI thread.
                login.prefsEditor.commit();
                string = "Splash ok";
            } else {
                string = "Splash not ok";
            }
        } else {
            string = "fail";
        }
        return string;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String type = (String) obj;
        super.onPostExecute(type);
        // Dismissed first, so the dialog from onPreExecute is gone on every outcome.
        login.progressDialog.dismiss();
        if (type.equalsIgnoreCase("Splash ok")) {
            login.finish();
            return;
        }
        // Unlike success, both failure branches leave the screen open for another attempt.
        if (type.equalsIgnoreCase("Splash not ok")) {
            Toast.makeText(login, login.dataStore.getCode(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (type.equalsIgnoreCase("fail")) {
            Toast.makeText(login, login.getString(R.string.user_registration_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        login.progressDialog = new ProgressDialog(login);
        login.progressDialog.setMessage("Verifying credentials...");
        login.progressDialog.show();
    }

    final RWLogin login;
}
