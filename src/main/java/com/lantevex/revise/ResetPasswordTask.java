/*
 * Sends a password reset request in the background. A progress dialog held by the reset screen is
 * shown before the request and dismissed after it. The task then toasts resultMessage and closes
 * the screen whatever the outcome.
 */
package com.lantevex.revise;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

final class ResetPasswordTask extends AsyncTask<Void, Void, Void> {
	final RWResetPassword password;
	String resultMessage = "";
	private ResetPasswordTask(RWResetPassword password) {
		this.password = password;
	}

	ResetPasswordTask(RWResetPassword password, byte unused) {
		this(password);
	}

	@Override
	protected final Void doInBackground(Void[] params) {

		int status = ApiClient.requestPasswordReset(
				password.userName, password);
			// With status 200 the message is the shared ReviseRecord code text, whichever subtitle
			// came back. Any other status gives the internet error text.
			if (status == 200) {
				ReviseRecord dataStore = ReviseRecord.getInstance();
				if (dataStore.getSubtitle().equalsIgnoreCase("0")) {
					 resultMessage=dataStore.getCode();
					
				} else {
					resultMessage=dataStore.getCode();
				}

			} 
			else{
				resultMessage = password.getString(R.string.internet_error);
			}

		return null;
	}

	@Override
	protected final void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		if (password.pd.isShowing()) {
			password.pd.dismiss();
		}
		Toast.makeText(password, resultMessage , Toast.LENGTH_SHORT).show();
		
		// The screen is closed after a failed request as well.
		password.finish();
	}

	@Override
	protected final void onPreExecute() {
		password.pd = new ProgressDialog(password);
		password.pd.setMessage("Sending request to reset password");
		password.pd.show();
		super.onPreExecute();
	}
	
}
