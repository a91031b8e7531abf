/*
 * Registers the user with the server in the background and reports the outcome on the registration
 * screen. onPreExecute shows a progress dialog stored on the activity. doInBackground calls
 * ApiClient and reduces the reply to one of three strings. onPostExecute dismisses the dialog and
 * chooses a dialog or a toast from that string. The shared ReviseRecord instance, kept in the
 * activity's dataStore, supplies both the success flag and the message text shown.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.revise.api.ApiClient;
import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

final class RegistrationTask extends AsyncTask<Object, Object, Object> {
	final RWRegistration registration;
	Activity activity=null;

	
	public RegistrationTask(RWRegistration registration,Activity activity) {
		this.registration = registration;
		this.activity = activity;
	}
	
	/*This method runs in the background and sends data to the server for registering the user*/
	@Override
	protected final Object doInBackground(Object[] params) {
		
		// The value stays "fail" when the status is anything but 200, for example 500, which leads
		// to the user_registration_fail toast.
		String returnValue = "fail";
		// confirmPassword is sent here. The click listener has already checked that it equals
		// password.
		int status = ApiClient.registerUser(registration.username, registration.confirmPassword,registration);
		if (status == 200) {
			registration.dataStore = ReviseRecord.getInstance();
			// A subtitle of "0" means success. Any other value takes the failure branch even
			// though the status was 200.
			if (registration.dataStore.getSubtitle().equalsIgnoreCase("0")) {
				registration.runOnUiThread(new RegistrationSuccessToast(this));
				returnValue = "Splash ok";
			}
			else {
				registration.runOnUiThread(new RegistrationFailureToast(this));
				returnValue = "Splash not ok";
			}
		}

		return returnValue;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String post_result = (String) result;
		super.onPostExecute(post_result);
		if (registration.progressDialog.isShowing()) {
			registration.progressDialog.dismiss();
		}
		
		// On success, a non-cancelable custom dialog shows the record's code text as its heading,
		// with the details line hidden.
		if (post_result.equalsIgnoreCase("Splash ok")) {
              Dialog dialog = new Dialog(registration);
              dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog.setContentView(R.layout.custom_dialog);
              dialog.setCancelable(false);
              Window mwindow = dialog.getWindow();
              mwindow.setGravity(Gravity.CENTER);
              mwindow.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
              Button button = (Button) dialog.findViewById(R.id.okButton);
              Button cancel=(Button)dialog.findViewById(R.id.cancle);
              TextView text_head = (TextView) dialog.findViewById(R.id.congratz);
              TextView text_detail = (TextView) dialog.findViewById(R.id.details);
              text_detail.setVisibility(View.GONE);
              text_head.setText(registration.dataStore.getCode());
              button.setText("OK");
              dialog.show();
              // OK finishes the registration screen with result 1, while cancel only dismisses
              // this dialog.
              button.setOnClickListener(new DialogOkListener2(this));
              cancel.setOnClickListener(new DialogCancelListener2(this,dialog));
			
		}else if(post_result.equalsIgnoreCase("Splash not ok")){
			  Toast.makeText(registration, registration.dataStore.getCode(), Toast.LENGTH_SHORT).show();
		  }else if(post_result.equalsIgnoreCase("fail"))
		  {
			  Toast.makeText(registration, registration.getString(R.string.user_registration_fail), Toast.LENGTH_SHORT).show();
		  }
		

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		registration.progressDialog = new ProgressDialog(registration);
		registration.progressDialog
				.setMessage("Registrating you to our server");
		registration.progressDialog.show();

	}
}
