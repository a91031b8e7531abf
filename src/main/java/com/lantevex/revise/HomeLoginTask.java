/*
 * Background sign-in for the home login screen: onPreExecute shows a progress dialog,
 * doInBackground calls the sign-in API with the credentials stored on the activity, and
 * onPostExecute reacts to the result string. On HTTP 200 with a record subtitle of "0", the email,
 * password and a login flag are saved to preferences and a dialog shows the record's code. Other
 * subtitles and non-200 responses show a toast and close the screen.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.alberix.revise.util.AppUtils;
import com.mgh.revise.R;

final class HomeLoginTask extends AsyncTask {

    private HomeLoginTask(RWHomeLogin rwhomelogin) {
        super();
        login = rwhomelogin;
    }

    /**
     * The byte parameter is ignored; it only exposes the private constructor to the click
     * listener.
     */
    HomeLoginTask(RWHomeLogin rwhomelogin, byte unused) {
        this(rwhomelogin);
    }

    @Override
    protected Object doInBackground(Object... aobj) {
        int i = ApiClient.signIn(login.username, login.password, login);
        String s;
        // Only status 200 counts as success; any other status maps to "fail".
        if (i == 200) {
            login.dataHelper = ReviseRecord.getInstance();
            // A subtitle of "0" is the only value that saves the credentials and yields "Splash
            // ok".
            if (login.dataHelper.getSubtitle().equalsIgnoreCase("0")) {
                login.preferencesEditor.putString("userEmail", login.username);
                login.preferencesEditor.putString("password", login.password);
                login.preferencesEditor.putBoolean("login", true);
                // commit writes synchronously, which is acceptable here because this runs off the
                // UI thread.
                login.preferencesEditor.commit();
                s = "Splash ok";
            } else {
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
        // The dialog created in onPreExecute is dismissed before any branch, so it closes on every
        // outcome.
        login.progressDialog.dismiss();
        if (s.equalsIgnoreCase("Splash ok")) {
            AppUtils.showDialog(login, login.dataHelper.getCode(), false);
            return;
        }
        if (s.equalsIgnoreCase("Splash not ok")) {
            Toast.makeText(login, login.dataHelper.getCode(), Toast.LENGTH_LONG).show();
            // Unlike the success path, both failure paths close the login screen after the toast.
            login.finish();
            return;
        }
        if (s.equalsIgnoreCase("fail")) {
            Toast.makeText(login, login.getString(R.string.user_registration_fail), Toast.LENGTH_SHORT).show();
            login.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        login.progressDialog = new ProgressDialog(login);
        login.progressDialog.setMessage("Please wait..\nLogging in..");
        login.progressDialog.show();
    }

    final RWHomeLogin login;
}
