/*
 * Shows the registration form with username, password and confirm-password boxes in a font from
 * assets. It also loads the subject list from the note manager, the "total" extra and the private
 * "revisewise" preferences into fields the registration task and listener can reach. The click
 * listener gets the three edit boxes directly, while the username, password and confirmPassword
 * fields are what gets saved across recreation; a recreated activity with all three non-blank
 * restarts the registration task. onDestroy dismisses a progress dialog that is still showing.
 */
package com.lantevex.revise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.revise.model.ReviseRecord;
import com.mgh.revise.R;

import java.util.ArrayList;

public class RWRegistration extends Activity {
	ArrayList subjects;
	String username = null, confirmPassword = null;
	ProgressDialog progressDialog = null;
	String password = null;
	int total = 0;
	ReviseRecord dataStore = null;
	private ReviseWiseApplication app = null;
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// This must run before setContentView, or Android throws.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.registration);
			final TextView tv = (TextView) this.findViewById(R.id.testTitle);
			final Typeface font = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
			tv.setTypeface(font);
			tv.setText("Registration");
			final EditText et = (EditText) findViewById(R.id.userNameEditText);
			final EditText pET = (EditText) findViewById(R.id.passwordEditText);
			final EditText cpET = (EditText) findViewById(R.id.cnfrmPasswordEditText);
			final Button button = (Button) findViewById(R.id.registerSubmitButton);
			et.setTypeface(font);
			pET.setTypeface(font);
			cpET.setTypeface(font);
			button.setTypeface(font);
			app = (ReviseWiseApplication) getApplication();
			subjects = app.getNoteManager().getSimpleCarts();
			final Bundle bundle = getIntent().getExtras();
			// getExtras returns null for an intent with no extras, and the resulting exception
			// ends up in the catch below, after the views are already styled.
			total = bundle.getInt("total");
			prefs = this.getSharedPreferences("revisewise", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			// All three saved values must be non-null and non-blank after trimming. For example,
			// "ann", "pw" and "" refill the boxes but start no task.
			if (savedInstanceState != null) {
				username = savedInstanceState.getString("username");
				password = savedInstanceState.getString("pwd");
				confirmPassword = savedInstanceState.getString("cnfrmPwd");
				et.setText(username);
				pET.setText(password);
				cpET.setText(confirmPassword);
				if (username != null && password != null && confirmPassword != null
						&& username.trim().length() != 0 && password.trim().length() != 0 && confirmPassword.trim().length() != 0) {
					new RegistrationTask(this, this).execute();
				}
			}
			button.setOnClickListener(new RegistrationClickListener(this, et, pET, cpET));
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing when the activity is destroyed, for example on
		// rotation during a task, keeps the dialog from outliving its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle state) {
		// These keys must match the ones read back in onCreate.
		super.onSaveInstanceState(state);
		state.putString("username", username);
		state.putString("pwd", password);
		state.putString("cnfrmPwd", confirmPassword);
	}

}
